/*
 * Builds CourseWareByIdUserCase objects for Dagger's object graph. Each call to get() pulls a
 * thread executor, a post-execution thread and a LiveRepository from the stored providers. It
 * passes them to the @Inject constructor, then runs the members injector on the new instance. The
 * static create() method only wires the providers in, so no dependency is resolved until get() is
 * called.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CourseWareByIdUserCase_Factory implements Factory<CourseWareByIdUserCase> {
  /**
   * Run on each new instance after construction, so injected members are set on top of the
   * constructor's three arguments.
   */
  private final MembersInjector<CourseWareByIdUserCase> courseWareByIdUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public CourseWareByIdUserCase_Factory(
      MembersInjector<CourseWareByIdUserCase> courseWareByIdUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.courseWareByIdUserCaseMembersInjector = courseWareByIdUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public CourseWareByIdUserCase get() {
    // Every call returns a new CourseWareByIdUserCase, asking each provider once. Member injection
    // comes after construction because it works on the built object, which injectMembers returns.
    return MembersInjectors.injectMembers(
        courseWareByIdUserCaseMembersInjector,
        new CourseWareByIdUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  public static Factory<CourseWareByIdUserCase> create(
      MembersInjector<CourseWareByIdUserCase> courseWareByIdUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    // Does the same as the constructor; the providers are kept for later get() calls.
    return new CourseWareByIdUserCase_Factory(
        courseWareByIdUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
