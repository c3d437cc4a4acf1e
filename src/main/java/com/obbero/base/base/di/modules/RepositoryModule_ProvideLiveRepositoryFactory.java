/*
 * Serves LiveRepository through Dagger's Factory interface: each get() fetches an
 * ImpLiveRepository from its provider, hands it to RepositoryModule.provideLiveRepository, and
 * rejects a null result with a NullPointerException.
 */
package com.obbero.base.base.di.modules;

import com.obbero.base.base.data.repository.ImpLiveRepository;
import com.obbero.base.base.data.repository.LiveRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "NullableProblems",
        "RedundantSuppression",
        "RedundantTypeArguments"
})
public final class RepositoryModule_ProvideLiveRepositoryFactory implements Factory<LiveRepository> {
  private final RepositoryModule module;

  // Asked again on each get(); no instance is held here, so whether callers share one repository
  // depends only on this provider.
  private final Provider<ImpLiveRepository> repImpProvider;

  public RepositoryModule_ProvideLiveRepositoryFactory(
      RepositoryModule module, Provider<ImpLiveRepository> repImpProvider) {
    this.module = module;
    this.repImpProvider = repImpProvider;
  }

  @Override
  public LiveRepository get() {
    return Preconditions.checkNotNull(
        module.provideLiveRepository(repImpProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LiveRepository> create(
      RepositoryModule module, Provider<ImpLiveRepository> repImpProvider) {
    return new RepositoryModule_ProvideLiveRepositoryFactory(module, repImpProvider);
  }
}
