/*
 * Declares no methods, so a service created from it exposes no calls.
 */
package com.obbero.base.base.net;

public interface BenefitApi {

}
