/*
 * Creates a new ImpLiveRepository on each get() call. It takes a DiskLiveDataStore, a
 * CloudLiveDataStore, a Set<Integer> and a Gson from its providers and passes them to the
 * constructor in that order. The new object then goes to a MembersInjector. The providers are
 * asked again on every call, so whether two repositories share a store or a Gson depends on what
 * those providers return.
 */
package com.obbero.base.base.data.repository;

import com.google.gson.Gson;
import com.obbero.base.base.data.datasource.live.CloudLiveDataStore;
import com.obbero.base.base.data.datasource.live.DiskLiveDataStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.Set;

import javax.inject.Provider;

public final class ImpLiveRepository_Factory implements Factory<ImpLiveRepository> {
  private final MembersInjector<ImpLiveRepository> impLiveRepositoryMembersInjector;

  private final Provider<DiskLiveDataStore> diskStoreProvider;

  private final Provider<CloudLiveDataStore> cloudStoreProvider;

  private final Provider<Set<Integer>> errorStatusProvider;

  private final Provider<Gson> gsonProvider;

  public ImpLiveRepository_Factory(
      MembersInjector<ImpLiveRepository> impLiveRepositoryMembersInjector,
      Provider<DiskLiveDataStore> diskStoreProvider,
      Provider<CloudLiveDataStore> cloudStoreProvider,
      Provider<Set<Integer>> errorStatusProvider,
      Provider<Gson> gsonProvider) {
    this.impLiveRepositoryMembersInjector = impLiveRepositoryMembersInjector;
    this.diskStoreProvider = diskStoreProvider;
    this.cloudStoreProvider = cloudStoreProvider;
    this.errorStatusProvider = errorStatusProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Every constructor argument is resolved before any injection. injectMembers then runs the
   * members injector on the new instance and returns that same instance. If a provider throws, the
   * call stops before any repository exists.
   */
  @Override
  public ImpLiveRepository get() {
    return MembersInjectors.injectMembers(
        impLiveRepositoryMembersInjector,
        new ImpLiveRepository(
            diskStoreProvider.get(),
            cloudStoreProvider.get(),
            errorStatusProvider.get(),
            gsonProvider.get()));
  }

  /**
   * Leads to the same constructor but is typed as the Factory interface, so callers rely only on
   * get().
   */
  public static Factory<ImpLiveRepository> create(
      MembersInjector<ImpLiveRepository> impLiveRepositoryMembersInjector,
      Provider<DiskLiveDataStore> diskStoreProvider,
      Provider<CloudLiveDataStore> cloudStoreProvider,
      Provider<Set<Integer>> errorStatusProvider,
      Provider<Gson> gsonProvider) {
    return new ImpLiveRepository_Factory(
        impLiveRepositoryMembersInjector,
        diskStoreProvider,
        cloudStoreProvider,
        errorStatusProvider,
        gsonProvider);
  }
}
