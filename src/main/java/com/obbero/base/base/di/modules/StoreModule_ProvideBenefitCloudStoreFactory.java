/*
 * Serves the cloud-qualified CloudBenefitDataStore: get() takes a store from the unqualified
 * provider, returns it through StoreModule.provideBenefitCloudStore, and turns a null result into
 * a NullPointerException.
 */
package com.obbero.base.base.di.modules;

import com.obbero.base.base.data.datasource.benefit.CloudBenefitDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "NullableProblems",
        "RedundantSuppression",
        "RedundantTypeArguments"
})
public final class StoreModule_ProvideBenefitCloudStoreFactory
    implements Factory<CloudBenefitDataStore> {
  private final StoreModule module;

  // Supplies the unqualified store; it is asked on every get() because this factory caches
  // nothing.
  private final Provider<CloudBenefitDataStore> cloudStoreProvider;

  public StoreModule_ProvideBenefitCloudStoreFactory(
      StoreModule module, Provider<CloudBenefitDataStore> cloudStoreProvider) {
    this.module = module;
    this.cloudStoreProvider = cloudStoreProvider;
  }

  @Override
  public CloudBenefitDataStore get() {
    return Preconditions.checkNotNull(
        module.provideBenefitCloudStore(cloudStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  // Takes the same two arguments as the constructor; no store is fetched until get() is called.
  public static Factory<CloudBenefitDataStore> create(
      StoreModule module, Provider<CloudBenefitDataStore> cloudStoreProvider) {
    return new StoreModule_ProvideBenefitCloudStoreFactory(module, cloudStoreProvider);
  }
}
