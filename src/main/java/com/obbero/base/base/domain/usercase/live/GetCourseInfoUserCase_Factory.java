/*
 * Dagger factory for GetCourseInfoUserCase. Each get() draws a thread executor, a post-execution
 * thread and a LiveRepository from the stored providers and calls the constructor with them. It
 * then applies the members injector to the new instance and returns the injector's result. No
 * object is cached, so every request builds another use case.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetCourseInfoUserCase_Factory implements Factory<GetCourseInfoUserCase> {
  /**
   * Runs on the instance after construction, once the constructor's assignments are done.
   */
  private final MembersInjector<GetCourseInfoUserCase> getCourseInfoUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public GetCourseInfoUserCase_Factory(
      MembersInjector<GetCourseInfoUserCase> getCourseInfoUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.getCourseInfoUserCaseMembersInjector = getCourseInfoUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public GetCourseInfoUserCase get() {
    // One new use case per call. The providers are queried left to right: thread executor,
    // post-execution thread, then repository.
    return MembersInjectors.injectMembers(
        getCourseInfoUserCaseMembersInjector,
        new GetCourseInfoUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Builds a factory exactly as the constructor would from the same four arguments.
   */
  public static Factory<GetCourseInfoUserCase> create(
      MembersInjector<GetCourseInfoUserCase> getCourseInfoUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new GetCourseInfoUserCase_Factory(getCourseInfoUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, liveRepositoryProvider);
  }
}
