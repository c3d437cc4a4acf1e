/*
 * Builds an ImpMineRepository whenever get() is called. A disk store, a cloud store, a
 * Set<Integer> and a Gson are read from providers and passed to the constructor in the order
 * declared. The result is returned only after the MembersInjector has processed it. No instance is
 * cached here, so each get() produces a separate repository.
 */
package com.obbero.base.base.data.repository;

import com.google.gson.Gson;
import com.obbero.base.base.data.datasource.mine.CloudMineDataStore;
import com.obbero.base.base.data.datasource.mine.DiskMineDataStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.Set;

import javax.inject.Provider;

public final class ImpMineRepository_Factory implements Factory<ImpMineRepository> {
  private final MembersInjector<ImpMineRepository> impMineRepositoryMembersInjector;

  private final Provider<DiskMineDataStore> diskStoreProvider;

  private final Provider<CloudMineDataStore> cloudStoreProvider;

  private final Provider<Set<Integer>> errorStatusProvider;

  private final Provider<Gson> gsonProvider;

  public ImpMineRepository_Factory(
      MembersInjector<ImpMineRepository> impMineRepositoryMembersInjector,
      Provider<DiskMineDataStore> diskStoreProvider,
      Provider<CloudMineDataStore> cloudStoreProvider,
      Provider<Set<Integer>> errorStatusProvider,
      Provider<Gson> gsonProvider) {
    this.impMineRepositoryMembersInjector = impMineRepositoryMembersInjector;
    this.diskStoreProvider = diskStoreProvider;
    this.cloudStoreProvider = cloudStoreProvider;
    this.errorStatusProvider = errorStatusProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * injectMembers receives a fully constructed object, applies the injector to it and returns the
   * same reference. A caller therefore never sees a repository that has been built but not yet
   * member-injected.
   */
  @Override
  public ImpMineRepository get() {
    return MembersInjectors.injectMembers(
        impMineRepositoryMembersInjector,
        new ImpMineRepository(
            diskStoreProvider.get(),
            cloudStoreProvider.get(),
            errorStatusProvider.get(),
            gsonProvider.get()));
  }

  /**
   * Wraps the constructor and exposes the result only as Factory<ImpMineRepository>. The parameter
   * order matches the constructor, and the constructor's order matches the argument order used in
   * get().
   */
  public static Factory<ImpMineRepository> create(
      MembersInjector<ImpMineRepository> impMineRepositoryMembersInjector,
      Provider<DiskMineDataStore> diskStoreProvider,
      Provider<CloudMineDataStore> cloudStoreProvider,
      Provider<Set<Integer>> errorStatusProvider,
      Provider<Gson> gsonProvider) {
    return new ImpMineRepository_Factory(
        impMineRepositoryMembersInjector,
        diskStoreProvider,
        cloudStoreProvider,
        errorStatusProvider,
        gsonProvider);
  }
}
