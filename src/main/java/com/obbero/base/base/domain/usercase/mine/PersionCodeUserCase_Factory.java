/*
 * Makes PersionCodeUserCase objects for injection. The constructor stores a members injector
 * together with providers for the thread executor, the post-execution thread and MineRepository.
 * Every get() obtains one value from each provider, builds a new use case from them and passes it
 * through the members injector before returning. A new instance results from each call.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PersionCodeUserCase_Factory implements Factory<PersionCodeUserCase> {
  /**
   * Applied to the finished object, so members it injects act on a use case whose repository field
   * is already set.
   */
  private final MembersInjector<PersionCodeUserCase> persionCodeUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public PersionCodeUserCase_Factory(
      MembersInjector<PersionCodeUserCase> persionCodeUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.persionCodeUserCaseMembersInjector = persionCodeUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public PersionCodeUserCase get() {
    // Left-to-right evaluation means the thread executor provider is asked first, then the
    // post-execution thread, then the repository, once each per call.
    return MembersInjectors.injectMembers(
        persionCodeUserCaseMembersInjector,
        new PersionCodeUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static wrapper around the constructor, taking the same four arguments.
   */
  public static Factory<PersionCodeUserCase> create(
      MembersInjector<PersionCodeUserCase> persionCodeUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new PersionCodeUserCase_Factory(
        persionCodeUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
