/*
 * Empty contract that ImpBenefitRepository implements; it declares no operations.
 */
package com.obbero.base.base.data.repository;

public interface BenefitRepository {
}
