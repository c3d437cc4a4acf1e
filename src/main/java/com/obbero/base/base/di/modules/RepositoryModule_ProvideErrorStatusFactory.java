/*
 * Serves the errorStatus set by calling RepositoryModule.provideErrorStatus on each get(), so
 * every call returns a new set holding 400, 401 and 500; a null result is rejected with a
 * NullPointerException.
 */
package com.obbero.base.base.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

@SuppressWarnings({
        "unchecked",
        "NullableProblems",
        "RedundantSuppression",
        "RedundantTypeArguments"
})
public final class RepositoryModule_ProvideErrorStatusFactory implements Factory<Set<Integer>> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideErrorStatusFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public Set<Integer> get() {
    return Preconditions.checkNotNull(
        module.provideErrorStatus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Set<Integer>> create(RepositoryModule module) {
    return new RepositoryModule_ProvideErrorStatusFactory(module);
  }
}
