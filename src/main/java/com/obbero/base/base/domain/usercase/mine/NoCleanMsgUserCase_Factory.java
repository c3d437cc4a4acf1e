/*
 * Hands out NoCleanMsgUserCase objects through Dagger's Factory interface. The stored providers
 * supply the three constructor arguments each time get() runs. The members injector then processes
 * the fresh object before it is returned.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Stateless apart from the four final handles, so one factory can serve many get() calls, and each
 * call creates a new use case.
 */
public final class NoCleanMsgUserCase_Factory implements Factory<NoCleanMsgUserCase> {
  /**
   * Held so that member injection runs on the constructed object, after the constructor arguments
   * are in place.
   */
  private final MembersInjector<NoCleanMsgUserCase> noCleanMsgUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public NoCleanMsgUserCase_Factory(
      MembersInjector<NoCleanMsgUserCase> noCleanMsgUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.noCleanMsgUserCaseMembersInjector = noCleanMsgUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public NoCleanMsgUserCase get() {
    // Left-to-right evaluation asks the executor provider first, then the post-execution thread
    // provider, then the repository provider, once each per call.
    return MembersInjectors.injectMembers(
        noCleanMsgUserCaseMembersInjector,
        new NoCleanMsgUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static creation path with the same effect as the constructor; callers can use either one.
   */
  public static Factory<NoCleanMsgUserCase> create(
      MembersInjector<NoCleanMsgUserCase> noCleanMsgUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new NoCleanMsgUserCase_Factory(
        noCleanMsgUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
