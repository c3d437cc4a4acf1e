/*
 * Builds SeriesGroupDeleteCase instances for Dagger. It keeps one provider per constructor
 * argument plus a members injector. On each get() call it asks every provider for a value, passes
 * the values to the constructor, and then hands the new object to the injector before returning
 * it. The static create method can be called instead of the constructor.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SeriesGroupDeleteCase_Factory implements Factory<SeriesGroupDeleteCase> {
  /**
   * This injector runs after construction, so any field or method injection happens on an object
   * whose constructor has already stored its repository.
   */
  private final MembersInjector<SeriesGroupDeleteCase> seriesGroupDeleteCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public SeriesGroupDeleteCase_Factory(
      MembersInjector<SeriesGroupDeleteCase> seriesGroupDeleteCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.seriesGroupDeleteCaseMembersInjector = seriesGroupDeleteCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public SeriesGroupDeleteCase get() {
    // Each call builds a separate use case, and the providers are queried in argument order.
    // Whether they return shared or fresh objects depends on how they are bound, not on this
    // factory.
    return MembersInjectors.injectMembers(
        seriesGroupDeleteCaseMembersInjector,
        new SeriesGroupDeleteCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  public static Factory<SeriesGroupDeleteCase> create(
      MembersInjector<SeriesGroupDeleteCase> seriesGroupDeleteCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new SeriesGroupDeleteCase_Factory(
        seriesGroupDeleteCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
