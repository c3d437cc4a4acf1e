/*
 * Dagger factory creating GetCourseAppUserCase. get() fetches a thread executor, a post-execution
 * thread and a LiveRepository from three providers and passes them to the constructor. It then
 * runs the stored members injector over the new object, returning whatever that call gives back.
 * The factory keeps no instance between calls.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetCourseAppUserCase_Factory implements Factory<GetCourseAppUserCase> {
  /**
   * Operates on the already constructed use case, after the repository field has been assigned.
   */
  private final MembersInjector<GetCourseAppUserCase> getCourseAppUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public GetCourseAppUserCase_Factory(
      MembersInjector<GetCourseAppUserCase> getCourseAppUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.getCourseAppUserCaseMembersInjector = getCourseAppUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public GetCourseAppUserCase get() {
    // Creates a new use case on each call. Providers are called left to right in
    // constructor-parameter order.
    return MembersInjectors.injectMembers(
        getCourseAppUserCaseMembersInjector,
        new GetCourseAppUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Static equivalent of the public constructor, taking the same four arguments.
   */
  public static Factory<GetCourseAppUserCase> create(
      MembersInjector<GetCourseAppUserCase> getCourseAppUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new GetCourseAppUserCase_Factory(getCourseAppUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, liveRepositoryProvider);
  }
}
