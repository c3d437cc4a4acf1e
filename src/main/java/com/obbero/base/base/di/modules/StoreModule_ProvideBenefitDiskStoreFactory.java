/*
 * Serves the disk-qualified DiskBenefitDataStore by pulling a store from the unqualified provider
 * on each get(), passing it through StoreModule.provideBenefitDiskStore, and rejecting null with a
 * NullPointerException.
 */
package com.obbero.base.base.di.modules;

import com.obbero.base.base.data.datasource.benefit.DiskBenefitDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "NullableProblems",
        "RedundantSuppression",
        "RedundantTypeArguments"
})
public final class StoreModule_ProvideBenefitDiskStoreFactory
    implements Factory<DiskBenefitDataStore> {
  private final StoreModule module;

  // Unqualified source of the store, consulted on every get(); this class keeps no copy.
  private final Provider<DiskBenefitDataStore> diskStoreProvider;

  public StoreModule_ProvideBenefitDiskStoreFactory(
      StoreModule module, Provider<DiskBenefitDataStore> diskStoreProvider) {
    this.module = module;
    this.diskStoreProvider = diskStoreProvider;
  }

  @Override
  public DiskBenefitDataStore get() {
    return Preconditions.checkNotNull(
        module.provideBenefitDiskStore(diskStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  // Only wires the module and provider together; the store is first requested in get().
  public static Factory<DiskBenefitDataStore> create(
      StoreModule module, Provider<DiskBenefitDataStore> diskStoreProvider) {
    return new StoreModule_ProvideBenefitDiskStoreFactory(module, diskStoreProvider);
  }
}
