/*
 * Produces SeriesListUserCase objects for dependency injection. The constructor and the static
 * create both just capture a members injector and three providers. get() then resolves the thread
 * executor, post-execution thread and MineRepository providers, builds a new SeriesListUserCase
 * from them, and passes it through the members injector before returning it. No instance is cached
 * between calls.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SeriesListUserCase_Factory implements Factory<SeriesListUserCase> {
  private final MembersInjector<SeriesListUserCase> seriesListUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public SeriesListUserCase_Factory(
      MembersInjector<SeriesListUserCase> seriesListUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.seriesListUserCaseMembersInjector = seriesListUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public SeriesListUserCase get() {
    // Construction comes before member injection, and the argument order must match the
    // SeriesListUserCase constructor: executor, post-execution thread, repository.
    return MembersInjectors.injectMembers(
        seriesListUserCaseMembersInjector,
        new SeriesListUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Same result as calling the constructor directly with these four arguments.
   */
  public static Factory<SeriesListUserCase> create(
      MembersInjector<SeriesListUserCase> seriesListUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new SeriesListUserCase_Factory(
        seriesListUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
