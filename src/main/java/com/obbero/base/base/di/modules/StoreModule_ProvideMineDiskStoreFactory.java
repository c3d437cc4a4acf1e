/*
 * Serves the disk-qualified DiskMineDataStore: each get() takes a store from the unqualified
 * provider, routes it through StoreModule.provideMineDiskStore, and throws a NullPointerException
 * if that yields null.
 */
package com.obbero.base.base.di.modules;

import com.obbero.base.base.data.datasource.mine.DiskMineDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "NullableProblems",
        "RedundantSuppression",
        "RedundantTypeArguments"
})
public final class StoreModule_ProvideMineDiskStoreFactory
        implements Factory<DiskMineDataStore> {
  private final StoreModule module;

  // Queried on each get(), so instance reuse is decided by this provider, not by the factory.
  private final Provider<DiskMineDataStore> diskStoreProvider;

  public StoreModule_ProvideMineDiskStoreFactory(
          StoreModule module, Provider<DiskMineDataStore> diskStoreProvider) {
    this.module = module;
    this.diskStoreProvider = diskStoreProvider;
  }

  @Override
  public DiskMineDataStore get() {
    return Preconditions.checkNotNull(
        module.provideMineDiskStore(diskStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  // Wires module and provider only; the store is first requested in get().
  public static Factory<DiskMineDataStore> create(
          StoreModule module, Provider<DiskMineDataStore> diskStoreProvider) {
    return new StoreModule_ProvideMineDiskStoreFactory(module, diskStoreProvider);
  }
}
