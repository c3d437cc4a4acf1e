/*
 * Builds ExtRepositoryImp instances through Dagger's Factory interface: each get() pulls a disk
 * store, a cloud store, the errorStatus set and a Gson from their providers, constructs a new
 * repository from them, then runs the members injector over it before returning it. Nothing is
 * cached, so every call yields a fresh instance and queries every provider again.
 */
package com.obbero.base.base.data.repository.base;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "NullableProblems",
        "RedundantSuppression",
        "RedundantTypeArguments"
})
public final class ExtRepositoryImp_Factory<T> implements Factory<ExtRepositoryImp<T>> {
  // Runs after the constructor, so any injected members are set on an object whose stores, status
  // set and Gson are already assigned.
  private final MembersInjector<ExtRepositoryImp<T>> extRepositoryImpMembersInjector;

  private final Provider<T> diskStoreProvider;

  private final Provider<T> cloudStoreProvider;

  private final Provider<Set<Integer>> errorStatusProvider;

  private final Provider<Gson> gsonProvider;

  public ExtRepositoryImp_Factory(
      MembersInjector<ExtRepositoryImp<T>> extRepositoryImpMembersInjector,
      Provider<T> diskStoreProvider,
      Provider<T> cloudStoreProvider,
      Provider<Set<Integer>> errorStatusProvider,
      Provider<Gson> gsonProvider) {
    this.extRepositoryImpMembersInjector = extRepositoryImpMembersInjector;
    this.diskStoreProvider = diskStoreProvider;
    this.cloudStoreProvider = cloudStoreProvider;
    this.errorStatusProvider = errorStatusProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ExtRepositoryImp<T> get() {
    // Providers are asked in constructor argument order: disk, cloud, errorStatus, then gson.
    return MembersInjectors.injectMembers(
        extRepositoryImpMembersInjector,
        new ExtRepositoryImp<T>(
            diskStoreProvider.get(),
            cloudStoreProvider.get(),
            errorStatusProvider.get(),
            gsonProvider.get()));
  }

  public static <T> Factory<ExtRepositoryImp<T>> create(
      MembersInjector<ExtRepositoryImp<T>> extRepositoryImpMembersInjector,
      Provider<T> diskStoreProvider,
      Provider<T> cloudStoreProvider,
      Provider<Set<Integer>> errorStatusProvider,
      Provider<Gson> gsonProvider) {
    return new ExtRepositoryImp_Factory<T>(
        extRepositoryImpMembersInjector,
        diskStoreProvider,
        cloudStoreProvider,
        errorStatusProvider,
        gsonProvider);
  }
}
