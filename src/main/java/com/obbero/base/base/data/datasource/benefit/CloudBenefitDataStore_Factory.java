/*
 * Builds CloudBenefitDataStore instances for Dagger. Each get call takes a ServiceGenerator from
 * its provider, passes it to the store's constructor, then runs the members injector over the new
 * object before returning it. The factory holds only those two dependencies and caches nothing, so
 * each get yields a distinct store.
 */
package com.obbero.base.base.data.datasource.benefit;

import com.obbero.core.net.ServiceGenerator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CloudBenefitDataStore_Factory implements Factory<CloudBenefitDataStore> {
  private final MembersInjector<CloudBenefitDataStore> cloudBenefitDataStoreMembersInjector;
  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  public CloudBenefitDataStore_Factory(
      MembersInjector<CloudBenefitDataStore> cloudBenefitDataStoreMembersInjector,
      Provider<ServiceGenerator> serviceGeneratorProvider) {
    this.cloudBenefitDataStoreMembersInjector = cloudBenefitDataStoreMembersInjector;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
  }

  @Override
  public CloudBenefitDataStore get() {
    return MembersInjectors.injectMembers(
        cloudBenefitDataStoreMembersInjector,
        new CloudBenefitDataStore(serviceGeneratorProvider.get()));
  }

  /**
   * create only stores the two dependencies; no store exists until get is first called.
   */
  public static Factory<CloudBenefitDataStore> create(
      MembersInjector<CloudBenefitDataStore> cloudBenefitDataStoreMembersInjector,
      Provider<ServiceGenerator> serviceGeneratorProvider) {
    return new CloudBenefitDataStore_Factory(
        cloudBenefitDataStoreMembersInjector, serviceGeneratorProvider);
  }
}
