/*
 * Supplies FindCourseByNameUserCase objects. The stored members injector and providers are left
 * alone until get runs. At that point, the thread executor, post-execution thread and live
 * repository are fetched in that order and passed to the constructor. The finished object then
 * goes through member injection and is returned. Each call gives a new use case, while the
 * providers determine whether their values are reused.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FindCourseByNameUserCase_Factory
    implements Factory<FindCourseByNameUserCase> {
  /**
   * Injects the remaining members into each new FindCourseByNameUserCase only after its
   * constructor has completed.
   */
  private final MembersInjector<FindCourseByNameUserCase>
      findCourseByNameUserCaseMembersInjector;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<LiveRepository> liveRepositoryProvider;

  public FindCourseByNameUserCase_Factory(
      MembersInjector<FindCourseByNameUserCase>
          findCourseByNameUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.findCourseByNameUserCaseMembersInjector =
        findCourseByNameUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public FindCourseByNameUserCase get() {
    // Provider values feed the constructor in declaration order, and injectMembers returns that
    // same instance to the caller.
    return MembersInjectors.injectMembers(
        findCourseByNameUserCaseMembersInjector,
        new FindCourseByNameUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Static entry that wraps the four collaborators in a new factory, returned as a Factory, with
   * no provider called yet.
   */
  public static Factory<FindCourseByNameUserCase> create(
      MembersInjector<FindCourseByNameUserCase>
          findCourseByNameUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new FindCourseByNameUserCase_Factory(
        findCourseByNameUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
