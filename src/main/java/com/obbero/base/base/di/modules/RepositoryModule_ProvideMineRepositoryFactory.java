/*
 * Resolves MineRepository on demand: get() takes an ImpMineRepository from its provider, routes it
 * through RepositoryModule.provideMineRepository, and throws a NullPointerException instead of
 * returning null.
 */
package com.obbero.base.base.di.modules;

import com.obbero.base.base.data.repository.ImpMineRepository;
import com.obbero.base.base.data.repository.MineRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "NullableProblems",
        "RedundantSuppression",
        "RedundantTypeArguments"
})
public final class RepositoryModule_ProvideMineRepositoryFactory
    implements Factory<MineRepository> {
  private final RepositoryModule module;

  // Called once per get() with no caching in this class, so the provider alone decides whether the
  // same repository comes back each time.
  private final Provider<ImpMineRepository> repImpProvider;

  public RepositoryModule_ProvideMineRepositoryFactory(
      RepositoryModule module, Provider<ImpMineRepository> repImpProvider) {
    this.module = module;
    this.repImpProvider = repImpProvider;
  }

  @Override
  public MineRepository get() {
    return Preconditions.checkNotNull(
        module.provideMineRepository(repImpProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MineRepository> create(
      RepositoryModule module, Provider<ImpMineRepository> repImpProvider) {
    return new RepositoryModule_ProvideMineRepositoryFactory(module, repImpProvider);
  }
}
