/*
 * Supplies NoBankCardDitleCase objects to Dagger. A members injector and three providers are
 * stored once. Each get asks every provider for a value, constructs the use case, and applies
 * member injection before handing it back. create is a static route to the same setup.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoBankCardDitleCase_Factory implements Factory<NoBankCardDitleCase> {
  private final MembersInjector<NoBankCardDitleCase> noBankCardDitleCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public NoBankCardDitleCase_Factory(
      MembersInjector<NoBankCardDitleCase> noBankCardDitleCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.noBankCardDitleCaseMembersInjector = noBankCardDitleCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public NoBankCardDitleCase get() {
    // No instance is kept, so every call yields a new use case. Arguments go to the constructor in
    // the order thread executor, post-execution thread, repository. Whether those dependencies are
    // shared across instances depends on the providers' scoping, not on this factory.
    return MembersInjectors.injectMembers(
        noBankCardDitleCaseMembersInjector,
        new NoBankCardDitleCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * This static method passes its arguments to the constructor in the same order and returns the
   * factory as Factory.
   */
  public static Factory<NoBankCardDitleCase> create(
      MembersInjector<NoBankCardDitleCase> noBankCardDitleCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new NoBankCardDitleCase_Factory(
        noBankCardDitleCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
