/*
 * Supplies SeriesGroupCreateCase objects through Dagger's Factory interface. get() obtains a
 * ThreadExecutor, a PostExecutionThread and a LiveRepository from its providers, builds the use
 * case from them, then runs the members injector over it and returns that object. All four
 * references are final and set once, so the factory holds no changing state between calls.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SeriesGroupCreateCase_Factory implements Factory<SeriesGroupCreateCase> {
  /**
   * Runs only after construction, so members it injects are written onto the complete object and
   * override what the constructor put in those fields.
   */
  private final MembersInjector<SeriesGroupCreateCase> seriesGroupCreateCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public SeriesGroupCreateCase_Factory(
      MembersInjector<SeriesGroupCreateCase> seriesGroupCreateCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.seriesGroupCreateCaseMembersInjector = seriesGroupCreateCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  /**
   * Every call creates a new use case. Java evaluates the provider calls left to right, executor
   * first, and whether a provider reuses objects is its own choice.
   */
  @Override
  public SeriesGroupCreateCase get() {
    return MembersInjectors.injectMembers(
        seriesGroupCreateCaseMembersInjector,
        new SeriesGroupCreateCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Gives the same factory the constructor would, returned as Factory so wiring code needs no
   * reference to this class.
   */
  public static Factory<SeriesGroupCreateCase> create(
      MembersInjector<SeriesGroupCreateCase> seriesGroupCreateCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new SeriesGroupCreateCase_Factory(
        seriesGroupCreateCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
