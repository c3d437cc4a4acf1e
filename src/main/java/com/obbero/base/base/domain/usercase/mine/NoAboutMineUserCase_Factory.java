/*
 * Supplies NoAboutMineUserCase objects to Dagger. The constructor and create store a members
 * injector and three providers and do nothing else. Each get constructs a new use case from
 * provider values and runs member injection on it before returning.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoAboutMineUserCase_Factory implements Factory<NoAboutMineUserCase> {
  private final MembersInjector<NoAboutMineUserCase> noAboutMineUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public NoAboutMineUserCase_Factory(
      MembersInjector<NoAboutMineUserCase> noAboutMineUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.noAboutMineUserCaseMembersInjector = noAboutMineUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public NoAboutMineUserCase get() {
    // The dependencies are requested from their providers on every call, in the order executor,
    // post-execution thread, repository, matching the use case's constructor. No instance is
    // cached, so two calls return different use case objects. The objects inside them are shared
    // only if the providers return shared objects.
    return MembersInjectors.injectMembers(
        noAboutMineUserCaseMembersInjector,
        new NoAboutMineUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * This static method builds the factory with arguments in constructor order.
   */
  public static Factory<NoAboutMineUserCase> create(
      MembersInjector<NoAboutMineUserCase> noAboutMineUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new NoAboutMineUserCase_Factory(
        noAboutMineUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
