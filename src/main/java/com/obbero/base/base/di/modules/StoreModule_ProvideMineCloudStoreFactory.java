/*
 * Serves the cloud-qualified CloudMineDataStore by taking a store from the unqualified provider on
 * each get(), returning it via StoreModule.provideMineCloudStore, and rejecting null with a
 * NullPointerException.
 */
package com.obbero.base.base.di.modules;

import com.obbero.base.base.data.datasource.mine.CloudMineDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "NullableProblems",
        "RedundantSuppression",
        "RedundantTypeArguments"
})
public final class StoreModule_ProvideMineCloudStoreFactory
        implements Factory<CloudMineDataStore> {
  private final StoreModule module;

  // Asked for a store on every get(); whether the same object returns each time depends only on
  // this provider.
  private final Provider<CloudMineDataStore> cloudStoreProvider;

  public StoreModule_ProvideMineCloudStoreFactory(
          StoreModule module, Provider<CloudMineDataStore> cloudStoreProvider) {
    this.module = module;
    this.cloudStoreProvider = cloudStoreProvider;
  }

  @Override
  public CloudMineDataStore get() {
    return Preconditions.checkNotNull(
        module.provideMineCloudStore(cloudStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  // Only stores the two references; no provider is called until get().
  public static Factory<CloudMineDataStore> create(
          StoreModule module, Provider<CloudMineDataStore> cloudStoreProvider) {
    return new StoreModule_ProvideMineCloudStoreFactory(module, cloudStoreProvider);
  }
}
