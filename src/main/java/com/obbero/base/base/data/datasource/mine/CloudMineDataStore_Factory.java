/*
 * Builds CloudMineDataStore for Dagger. Each get() takes a ServiceGenerator from the provider,
 * calls the constructor, and then runs the members injector on the new object before returning it.
 */
package com.obbero.base.base.data.datasource.mine;

import com.obbero.core.net.ServiceGenerator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CloudMineDataStore_Factory implements Factory<CloudMineDataStore> {
  private final MembersInjector<CloudMineDataStore> membersInjector;

  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  public CloudMineDataStore_Factory(
      MembersInjector<CloudMineDataStore> membersInjector,
      Provider<ServiceGenerator> serviceGeneratorProvider) {
    this.membersInjector = membersInjector;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
  }

  @Override
  public CloudMineDataStore get() {
    // A new store is built on every get(), and the provider is asked again each time, so this
    // factory caches nothing.
    return MembersInjectors.injectMembers(
        membersInjector, new CloudMineDataStore(serviceGeneratorProvider.get()));
  }

  public static Factory<CloudMineDataStore> create(
      MembersInjector<CloudMineDataStore> membersInjector,
      Provider<ServiceGenerator> serviceGeneratorProvider) {
    return new CloudMineDataStore_Factory(membersInjector, serviceGeneratorProvider);
  }
}
