/*
 * Dagger factory for ApplySettledUserCase. It stores a members injector and providers for the
 * ThreadExecutor, the PostExecutionThread and MineRepository. Each get queries those providers
 * once each, builds a new use case, applies member injection and returns it. No instance is kept
 * between calls, so each call returns a new object.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ApplySettledUserCase_Factory implements Factory<ApplySettledUserCase> {
  /**
   * Used after construction in every get call to finish injecting the new use case.
   */
  private final MembersInjector<ApplySettledUserCase> applySettledUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public ApplySettledUserCase_Factory(
      MembersInjector<ApplySettledUserCase> applySettledUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.applySettledUserCaseMembersInjector = applySettledUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public ApplySettledUserCase get() {
    // The provider calls run in argument order before the constructor. The members injector then
    // receives the finished object, and injectMembers returns it.
    return MembersInjectors.injectMembers(
        applySettledUserCaseMembersInjector,
        new ApplySettledUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static creation method. It builds a factory from the same four arguments and does nothing
   * else.
   */
  public static Factory<ApplySettledUserCase> create(
      MembersInjector<ApplySettledUserCase> applySettledUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new ApplySettledUserCase_Factory(
        applySettledUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
