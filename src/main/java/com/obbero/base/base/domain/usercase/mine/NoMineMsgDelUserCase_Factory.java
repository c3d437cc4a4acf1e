/*
 * Builds NoMineMsgDelUserCase instances for Dagger. Each get() asks the providers for a thread
 * executor, a post-execution thread and a MineRepository, and constructs the use case with them in
 * that order. It then applies the stored members injector and returns the result. create is a
 * static wrapper around the constructor with identical arguments.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoMineMsgDelUserCase_Factory implements Factory<NoMineMsgDelUserCase> {
  /**
   * Runs only after the constructor, so injected members are set on a fully constructed use case.
   */
  private final MembersInjector<NoMineMsgDelUserCase> noMineMsgDelUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public NoMineMsgDelUserCase_Factory(
      MembersInjector<NoMineMsgDelUserCase> noMineMsgDelUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.noMineMsgDelUserCaseMembersInjector = noMineMsgDelUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public NoMineMsgDelUserCase get() {
    // Every call produces a separate use case. Sharing of the executor, thread or repository
    // depends only on their providers.
    return MembersInjectors.injectMembers(
        noMineMsgDelUserCaseMembersInjector,
        new NoMineMsgDelUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  public static Factory<NoMineMsgDelUserCase> create(
      MembersInjector<NoMineMsgDelUserCase> noMineMsgDelUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    // Keeps the constructor's argument order, so each provider reaches the field it belongs to.
    return new NoMineMsgDelUserCase_Factory(
        noMineMsgDelUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
