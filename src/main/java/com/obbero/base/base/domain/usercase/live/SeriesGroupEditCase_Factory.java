/*
 * Supplies SeriesGroupEditCase objects. The constructor stores three providers and a members
 * injector. get() builds a new use case from the providers' current values and runs member
 * injection on it before returning. create is a static shortcut to the constructor, taking the
 * same four arguments in the same order.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SeriesGroupEditCase_Factory implements Factory<SeriesGroupEditCase> {
  /**
   * This runs on the finished object, so it cannot change the values the constructor received; it
   * only covers injection sites beyond the constructor.
   */
  private final MembersInjector<SeriesGroupEditCase> seriesGroupEditCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public SeriesGroupEditCase_Factory(
      MembersInjector<SeriesGroupEditCase> seriesGroupEditCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.seriesGroupEditCaseMembersInjector = seriesGroupEditCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public SeriesGroupEditCase get() {
    // The thread executor, post-execution thread and repository must be passed in exactly this
    // order. The use case constructor takes them by position and forwards the first two to its
    // base class.
    return MembersInjectors.injectMembers(
        seriesGroupEditCaseMembersInjector,
        new SeriesGroupEditCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  public static Factory<SeriesGroupEditCase> create(
      MembersInjector<SeriesGroupEditCase> seriesGroupEditCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new SeriesGroupEditCase_Factory(
        seriesGroupEditCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
