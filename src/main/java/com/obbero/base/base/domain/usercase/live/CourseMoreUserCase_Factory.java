/*
 * Builds CourseMoreUserCase objects for Dagger's object graph. Each call to get() pulls a thread
 * executor, a post-execution thread and a LiveRepository from the stored providers. It passes them
 * to the @Inject constructor, then applies the members injector to the new object. create() just
 * stores the providers, so nothing is resolved until get() runs.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CourseMoreUserCase_Factory implements Factory<CourseMoreUserCase> {
  /**
   * Run on each new instance after construction, setting any injected members beyond the
   * constructor arguments.
   */
  private final MembersInjector<CourseMoreUserCase> courseMoreUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public CourseMoreUserCase_Factory(
      MembersInjector<CourseMoreUserCase> courseMoreUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.courseMoreUserCaseMembersInjector = courseMoreUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public CourseMoreUserCase get() {
    // Each call makes a new CourseMoreUserCase and asks each provider once. Member injection must
    // follow construction because it needs the object, which injectMembers returns.
    return MembersInjectors.injectMembers(
        courseMoreUserCaseMembersInjector,
        new CourseMoreUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  public static Factory<CourseMoreUserCase> create(
      MembersInjector<CourseMoreUserCase> courseMoreUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    // Does the same as the constructor; no provider is called here.
    return new CourseMoreUserCase_Factory(
        courseMoreUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
