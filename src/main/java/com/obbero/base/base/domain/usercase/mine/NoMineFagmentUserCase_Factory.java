/*
 * Produces NoMineFagmentUserCase instances for Dagger. get() fetches a thread executor, a
 * post-execution thread and a MineRepository from its providers, builds the use case with them,
 * and then applies the stored members injector before returning the instance. The static create
 * method returns a factory wired with the same four arguments, in constructor order.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoMineFagmentUserCase_Factory implements Factory<NoMineFagmentUserCase> {
  /**
   * Applied after the constructor runs, so member injection always happens on a finished object.
   */
  private final MembersInjector<NoMineFagmentUserCase> noMineFagmentUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public NoMineFagmentUserCase_Factory(
      MembersInjector<NoMineFagmentUserCase> noMineFagmentUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.noMineFagmentUserCaseMembersInjector = noMineFagmentUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public NoMineFagmentUserCase get() {
    // A fresh use case is made per call. Reuse of the executor, thread or repository depends
    // entirely on how each provider is bound.
    return MembersInjectors.injectMembers(
        noMineFagmentUserCaseMembersInjector,
        new NoMineFagmentUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  public static Factory<NoMineFagmentUserCase> create(
      MembersInjector<NoMineFagmentUserCase> noMineFagmentUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    // Keeps the argument order identical to the constructor's, so each provider lands in its
    // matching field.
    return new NoMineFagmentUserCase_Factory(
        noMineFagmentUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
