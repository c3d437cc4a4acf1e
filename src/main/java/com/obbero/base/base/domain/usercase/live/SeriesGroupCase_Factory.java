/*
 * Supplies SeriesGroupCase objects through Dagger's Factory interface. get() takes a
 * ThreadExecutor, a PostExecutionThread and a LiveRepository from its providers, constructs the
 * use case, then applies the members injector and returns the same object. The factory keeps only
 * these four final references.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SeriesGroupCase_Factory implements Factory<SeriesGroupCase> {
  /**
   * Applied after the constructor, so members it sets overwrite any value the constructor stored
   * in the same fields.
   */
  private final MembersInjector<SeriesGroupCase> seriesGroupCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public SeriesGroupCase_Factory(
      MembersInjector<SeriesGroupCase> seriesGroupCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.seriesGroupCaseMembersInjector = seriesGroupCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  /**
   * A new use case is built on every call. The arguments are fetched left to right, executor
   * first, and each provider may share instances.
   */
  @Override
  public SeriesGroupCase get() {
    return MembersInjectors.injectMembers(
        seriesGroupCaseMembersInjector,
        new SeriesGroupCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Equivalent to the public constructor, typed as Factory so callers need only the interface.
   */
  public static Factory<SeriesGroupCase> create(
      MembersInjector<SeriesGroupCase> seriesGroupCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new SeriesGroupCase_Factory(
        seriesGroupCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
