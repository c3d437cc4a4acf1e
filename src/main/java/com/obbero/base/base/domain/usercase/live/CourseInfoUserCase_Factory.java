/*
 * Builds CourseInfoUserCase objects for Dagger's object graph. Each call to get() pulls a thread
 * executor, a post-execution thread and a LiveRepository from the stored providers. It passes them
 * to the @Inject constructor, then runs the members injector on the result. The static create()
 * method only wires in the providers; resolution waits for get().
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CourseInfoUserCase_Factory implements Factory<CourseInfoUserCase> {
  /**
   * Run on each new instance after construction, so injected members are set on top of the
   * constructor arguments.
   */
  private final MembersInjector<CourseInfoUserCase> courseInfoUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public CourseInfoUserCase_Factory(
      MembersInjector<CourseInfoUserCase> courseInfoUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.courseInfoUserCaseMembersInjector = courseInfoUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public CourseInfoUserCase get() {
    // A new CourseInfoUserCase is made on every call, with each provider asked once. Injection of
    // members follows construction since it acts on the built object, which injectMembers returns.
    return MembersInjectors.injectMembers(
        courseInfoUserCaseMembersInjector,
        new CourseInfoUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  public static Factory<CourseInfoUserCase> create(
      MembersInjector<CourseInfoUserCase> courseInfoUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    // Does the same as the constructor; the providers are stored, not called.
    return new CourseInfoUserCase_Factory(
        courseInfoUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
