/*
 * Supplies NoDataCountDitleCase objects through Dagger's Factory interface. The constructor stores
 * the members injector and the three providers. Every get() asks each provider for one value,
 * passes them to the injecting constructor, and runs member injection on the new object before
 * returning it.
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
 * With no cache, get() creates a new use case on every call; only the providers decide whether the
 * dependencies are shared.
 */
public final class NoDataCountDitleCase_Factory implements Factory<NoDataCountDitleCase> {
  /**
   * Applied after the constructor, so member injection sees the executors and repository already
   * set.
   */
  private final MembersInjector<NoDataCountDitleCase> noDataCountDitleCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public NoDataCountDitleCase_Factory(
      MembersInjector<NoDataCountDitleCase> noDataCountDitleCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.noDataCountDitleCaseMembersInjector = noDataCountDitleCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public NoDataCountDitleCase get() {
    // Arguments are evaluated left to right, so the providers are asked in the order executor,
    // post-execution thread, repository.
    return MembersInjectors.injectMembers(
        noDataCountDitleCaseMembersInjector,
        new NoDataCountDitleCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static creation method equal to the constructor with the same four arguments.
   */
  public static Factory<NoDataCountDitleCase> create(
      MembersInjector<NoDataCountDitleCase> noDataCountDitleCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new NoDataCountDitleCase_Factory(
        noDataCountDitleCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
