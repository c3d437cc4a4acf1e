/*
 * Enum singleton factory for Dagger; INSTANCE is shared, but each get builds a new
 * DiskBenefitDataStore.
 */
package com.obbero.base.base.data.datasource.benefit;

import dagger.internal.Factory;

public enum DiskBenefitDataStore_Factory implements Factory<DiskBenefitDataStore> {
  INSTANCE;

  @Override
  public DiskBenefitDataStore get() {
    return new DiskBenefitDataStore();
  }

  public static Factory<DiskBenefitDataStore> create() {
    return INSTANCE;
  }
}
