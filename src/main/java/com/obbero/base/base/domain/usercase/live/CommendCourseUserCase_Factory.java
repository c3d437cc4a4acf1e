/*
 * Builds CommendCourseUserCase objects for Dagger's object graph. Each call to get() pulls a
 * thread executor, a post-execution thread and a LiveRepository from the stored providers. It
 * passes them to the @Inject constructor, then runs the members injector on the result. The static
 * create() method only stores the providers, so nothing is resolved until the first get().
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CommendCourseUserCase_Factory implements Factory<CommendCourseUserCase> {
  /**
   * Run on each new instance after construction, so injected members are set on top of the
   * constructor's three arguments.
   */
  private final MembersInjector<CommendCourseUserCase> commendCourseUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public CommendCourseUserCase_Factory(
      MembersInjector<CommendCourseUserCase> commendCourseUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.commendCourseUserCaseMembersInjector = commendCourseUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public CommendCourseUserCase get() {
    // Makes a new CommendCourseUserCase on every call and asks each provider once. Member
    // injection must follow construction because it works on the built object, which injectMembers
    // then returns.
    return MembersInjectors.injectMembers(
        commendCourseUserCaseMembersInjector,
        new CommendCourseUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  public static Factory<CommendCourseUserCase> create(
      MembersInjector<CommendCourseUserCase> commendCourseUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    // Does the same as the constructor; the providers are kept but not called here.
    return new CommendCourseUserCase_Factory(
        commendCourseUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
