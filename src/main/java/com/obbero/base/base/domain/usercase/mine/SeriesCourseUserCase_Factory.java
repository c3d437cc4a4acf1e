/*
 * Builds SeriesCourseUserCase instances for injection. The factory holds a members injector plus
 * providers for the thread executor, the post-execution thread and MineRepository. Calling get()
 * resolves all three providers and constructs a new use case with those values in that order. It
 * then lets the members injector fill in the object and returns it. Because nothing is stored
 * between calls, two get() calls produce two separate use cases.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SeriesCourseUserCase_Factory implements Factory<SeriesCourseUserCase> {
  /**
   * Runs on each freshly constructed use case inside get(), never before the constructor.
   */
  private final MembersInjector<SeriesCourseUserCase> seriesCourseUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public SeriesCourseUserCase_Factory(
      MembersInjector<SeriesCourseUserCase> seriesCourseUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.seriesCourseUserCaseMembersInjector = seriesCourseUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  /**
   * Provider values are fetched at call time, so a change in what a provider returns shows up in
   * the next use case built.
   */
  @Override
  public SeriesCourseUserCase get() {
    return MembersInjectors.injectMembers(
        seriesCourseUserCaseMembersInjector,
        new SeriesCourseUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static helper that just wraps the constructor. Callers can use either one with identical
   * results.
   */
  public static Factory<SeriesCourseUserCase> create(
      MembersInjector<SeriesCourseUserCase> seriesCourseUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new SeriesCourseUserCase_Factory(
        seriesCourseUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
