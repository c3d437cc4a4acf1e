/*
 * Builds ImpBenefitRepository instances by pulling a disk store, a cloud store, the error status
 * set and Gson from their providers, then constructing the repository and running member injection
 * on it. The providers are stored as given, so every get() asks each one again for a value.
 * Construction always comes first and member injection second.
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

public final class ImpBenefitRepository_Factory implements Factory<ImpBenefitRepository> {
  /**
   * Applied only after the constructor returns, so injected fields or methods on the repository
   * are set on an object that is already built.
   */
  private final MembersInjector<ImpBenefitRepository> impBenefitRepositoryMembersInjector;

  private final Provider<DiskLiveDataStore> diskStoreProvider;

  private final Provider<CloudLiveDataStore> cloudStoreProvider;

  private final Provider<Set<Integer>> errorStatusProvider;

  private final Provider<Gson> gsonProvider;

  public ImpBenefitRepository_Factory(
      MembersInjector<ImpBenefitRepository> impBenefitRepositoryMembersInjector,
      Provider<DiskLiveDataStore> diskStoreProvider,
      Provider<CloudLiveDataStore> cloudStoreProvider,
      Provider<Set<Integer>> errorStatusProvider,
      Provider<Gson> gsonProvider) {
    this.impBenefitRepositoryMembersInjector = impBenefitRepositoryMembersInjector;
    this.diskStoreProvider = diskStoreProvider;
    this.cloudStoreProvider = cloudStoreProvider;
    this.errorStatusProvider = errorStatusProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ImpBenefitRepository get() {
    // Each call creates a new repository; whether the four providers hand back shared or fresh
    // objects depends on their own bindings. injectMembers returns the same instance it was given.
    return MembersInjectors.injectMembers(
        impBenefitRepositoryMembersInjector,
        new ImpBenefitRepository(
            diskStoreProvider.get(),
            cloudStoreProvider.get(),
            errorStatusProvider.get(),
            gsonProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor but returns the result typed as
   * Factory.
   */
  public static Factory<ImpBenefitRepository> create(
      MembersInjector<ImpBenefitRepository> impBenefitRepositoryMembersInjector,
      Provider<DiskLiveDataStore> diskStoreProvider,
      Provider<CloudLiveDataStore> cloudStoreProvider,
      Provider<Set<Integer>> errorStatusProvider,
      Provider<Gson> gsonProvider) {
    return new ImpBenefitRepository_Factory(
        impBenefitRepositoryMembersInjector,
        diskStoreProvider,
        cloudStoreProvider,
        errorStatusProvider,
        gsonProvider);
  }
}
