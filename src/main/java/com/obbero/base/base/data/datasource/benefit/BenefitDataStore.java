/*
 * Common type for the cloud and disk benefit stores; declares no methods.
 */
package com.obbero.base.base.data.datasource.benefit;

public interface BenefitDataStore {
}
