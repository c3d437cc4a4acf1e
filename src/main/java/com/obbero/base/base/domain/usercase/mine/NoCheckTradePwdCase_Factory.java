/*
 * Produces NoCheckTradePwdCase objects through Dagger's Factory interface. The constructor only
 * keeps the members injector and the three dependency providers. Each get() builds a new use case
 * from freshly requested dependencies and then applies member injection to it.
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
 * get() holds no cache, so two calls give two separate use cases, even when the providers return
 * shared dependencies.
 */
public final class NoCheckTradePwdCase_Factory implements Factory<NoCheckTradePwdCase> {
  /**
   * Used only after the object exists, because member injection needs a constructed instance to
   * work on.
   */
  private final MembersInjector<NoCheckTradePwdCase> noCheckTradePwdCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public NoCheckTradePwdCase_Factory(
      MembersInjector<NoCheckTradePwdCase> noCheckTradePwdCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.noCheckTradePwdCaseMembersInjector = noCheckTradePwdCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public NoCheckTradePwdCase get() {
    // The providers are asked in argument order, executor, post-execution thread, repository, with
    // one call each. The injector's result is what the caller receives.
    return MembersInjectors.injectMembers(
        noCheckTradePwdCaseMembersInjector,
        new NoCheckTradePwdCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Convenience equal to the public constructor; it keeps the argument order, so swapping two
   * providers of different types would not compile.
   */
  public static Factory<NoCheckTradePwdCase> create(
      MembersInjector<NoCheckTradePwdCase> noCheckTradePwdCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new NoCheckTradePwdCase_Factory(
        noCheckTradePwdCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
