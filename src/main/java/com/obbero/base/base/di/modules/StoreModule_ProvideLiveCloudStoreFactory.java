/*
 * Serves the cloud-qualified CloudLiveDataStore: each get() asks the unqualified provider for a
 * store, routes it through StoreModule.provideLiveCloudStore, and throws a NullPointerException on
 * a null result.
 */
package com.obbero.base.base.di.modules;

import com.obbero.base.base.data.datasource.live.CloudLiveDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "NullableProblems",
        "RedundantSuppression",
        "RedundantTypeArguments"
})
public final class StoreModule_ProvideLiveCloudStoreFactory implements Factory<CloudLiveDataStore> {
  private final StoreModule module;

  // Consulted anew for each get(), since nothing is cached in this factory.
  private final Provider<CloudLiveDataStore> cloudStoreProvider;

  public StoreModule_ProvideLiveCloudStoreFactory(
      StoreModule module, Provider<CloudLiveDataStore> cloudStoreProvider) {
    this.module = module;
    this.cloudStoreProvider = cloudStoreProvider;
  }

  @Override
  public CloudLiveDataStore get() {
    return Preconditions.checkNotNull(
        module.provideLiveCloudStore(cloudStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  // Builds the factory without touching the provider; fetching starts at get().
  public static Factory<CloudLiveDataStore> create(
      StoreModule module, Provider<CloudLiveDataStore> cloudStoreProvider) {
    return new StoreModule_ProvideLiveCloudStoreFactory(module, cloudStoreProvider);
  }
}
