/*
 * Supplies CloudLiveDataStore to Dagger by constructing a new store on each get call with a
 * ServiceGenerator fetched from the provider, then applying the members injector to it. No
 * instance is kept between calls, so any sharing of one store must come from scoping outside this
 * class.
 */
package com.obbero.base.base.data.datasource.live;

import com.obbero.core.net.ServiceGenerator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CloudLiveDataStore_Factory implements Factory<CloudLiveDataStore> {
  private final MembersInjector<CloudLiveDataStore> cloudLiveDataStoreMembersInjector;
  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  public CloudLiveDataStore_Factory(
      MembersInjector<CloudLiveDataStore> cloudLiveDataStoreMembersInjector,
      Provider<ServiceGenerator> serviceGeneratorProvider) {
    this.cloudLiveDataStoreMembersInjector = cloudLiveDataStoreMembersInjector;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
  }

  @Override
  public CloudLiveDataStore get() {
    // Construction comes before member injection, so injected members are set on an already built
    // store, which is then returned.
    return MembersInjectors.injectMembers(
        cloudLiveDataStoreMembersInjector,
        new CloudLiveDataStore(serviceGeneratorProvider.get()));
  }

  public static Factory<CloudLiveDataStore> create(
      MembersInjector<CloudLiveDataStore> cloudLiveDataStoreMembersInjector,
      Provider<ServiceGenerator> serviceGeneratorProvider) {
    return new CloudLiveDataStore_Factory(cloudLiveDataStoreMembersInjector, serviceGeneratorProvider);
  }
}
