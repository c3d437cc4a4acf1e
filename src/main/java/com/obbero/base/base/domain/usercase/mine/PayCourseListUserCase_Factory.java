/*
 * Creates PayCourseListUserCase objects on demand. It stores a members injector plus providers for
 * the thread executor, the post-execution thread and MineRepository. Each get() pulls one value
 * from each provider, builds a new use case with them and passes it through the members injector
 * before returning. No instance is kept between calls.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PayCourseListUserCase_Factory implements Factory<PayCourseListUserCase> {
  /**
   * Applied to each use case only after its constructor has finished, so member injection never
   * sees a half-built object.
   */
  private final MembersInjector<PayCourseListUserCase> payCourseListUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public PayCourseListUserCase_Factory(
      MembersInjector<PayCourseListUserCase> payCourseListUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.payCourseListUserCaseMembersInjector = payCourseListUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public PayCourseListUserCase get() {
    // Arguments are evaluated left to right: the thread executor provider is asked first, then the
    // post-execution thread, then the repository, once each per get() call.
    return MembersInjectors.injectMembers(
        payCourseListUserCaseMembersInjector,
        new PayCourseListUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static shortcut that calls the constructor with the same four arguments and returns the
   * factory as a Factory.
   */
  public static Factory<PayCourseListUserCase> create(
      MembersInjector<PayCourseListUserCase> payCourseListUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new PayCourseListUserCase_Factory(
        payCourseListUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
