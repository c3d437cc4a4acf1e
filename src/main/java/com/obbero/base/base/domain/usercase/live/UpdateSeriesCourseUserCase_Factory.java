/*
 * Dagger factory for UpdateSeriesCourseUserCase. The constructor, or create, stores one members
 * injector and three providers. Each get call pulls a ThreadExecutor, a PostExecutionThread and a
 * LiveRepository from those providers, builds a new use case with them, and runs member injection
 * on it before returning it. The factory keeps no cached instance, so every get returns a distinct
 * object.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateSeriesCourseUserCase_Factory implements Factory<UpdateSeriesCourseUserCase> {
  /**
   * Runs after construction, so any field or method injection the use case declares is applied to
   * the already built object.
   */
  private final MembersInjector<UpdateSeriesCourseUserCase> updateSeriesCourseUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public UpdateSeriesCourseUserCase_Factory(
      MembersInjector<UpdateSeriesCourseUserCase> updateSeriesCourseUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.updateSeriesCourseUserCaseMembersInjector = updateSeriesCourseUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public UpdateSeriesCourseUserCase get() {
    // The providers are queried in constructor-argument order: executor, post-execution thread,
    // then repository. MembersInjectors.injectMembers passes the new object to the injector and
    // returns that same object.
    return MembersInjectors.injectMembers(
        updateSeriesCourseUserCaseMembersInjector,
        new UpdateSeriesCourseUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Static creation path with the same effect as the constructor. It only stores the four
   * arguments and calls no provider until get runs.
   */
  public static Factory<UpdateSeriesCourseUserCase> create(
      MembersInjector<UpdateSeriesCourseUserCase> updateSeriesCourseUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new UpdateSeriesCourseUserCase_Factory(
        updateSeriesCourseUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
