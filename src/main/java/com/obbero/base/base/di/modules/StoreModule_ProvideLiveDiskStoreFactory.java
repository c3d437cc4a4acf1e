/*
 * Serves the disk-qualified DiskLiveDataStore: get() pulls a store from the unqualified provider,
 * passes it through StoreModule.provideLiveDiskStore, and converts a null result into a
 * NullPointerException.
 */
package com.obbero.base.base.di.modules;

import com.obbero.base.base.data.datasource.live.DiskLiveDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "NullableProblems",
        "DuplicateBranchesInSwitch",
        "RedundantSuppression",
        "RedundantTypeArguments"
})
public final class StoreModule_ProvideLiveDiskStoreFactory implements Factory<DiskLiveDataStore> {
  private final StoreModule module;

  // Source of the unqualified store, asked on every get() because this class holds no instance.
  private final Provider<DiskLiveDataStore> diskStoreProvider;

  public StoreModule_ProvideLiveDiskStoreFactory(
      StoreModule module, Provider<DiskLiveDataStore> diskStoreProvider) {
    this.module = module;
    this.diskStoreProvider = diskStoreProvider;
  }

  @Override
  public DiskLiveDataStore get() {
    return Preconditions.checkNotNull(
        module.provideLiveDiskStore(diskStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  // Same wiring as the constructor; no store is created or fetched here.
  public static Factory<DiskLiveDataStore> create(
      StoreModule module, Provider<DiskLiveDataStore> diskStoreProvider) {
    return new StoreModule_ProvideLiveDiskStoreFactory(module, diskStoreProvider);
  }
}
