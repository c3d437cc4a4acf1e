/*
 * Builds OtherUserCourseCase objects for injection. The constructor keeps one members injector and
 * three providers. Each get() asks every provider for a value, passes them to the
 * OtherUserCourseCase constructor, then runs the members injector on the new object before
 * returning it. Nothing is cached, so each get() call yields a fresh instance.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OtherUserCourseCase_Factory implements Factory<OtherUserCourseCase> {
  /**
   * Runs after the constructor, so any injection it performs into fields or methods acts on an
   * already built use case.
   */
  private final MembersInjector<OtherUserCourseCase> otherUserCourseCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public OtherUserCourseCase_Factory(
      MembersInjector<OtherUserCourseCase> otherUserCourseCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.otherUserCourseCaseMembersInjector = otherUserCourseCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public OtherUserCourseCase get() {
    // Java evaluates arguments left to right, so each call asks the providers once each, in this
    // order: thread executor, post-execution thread, repository.
    return MembersInjectors.injectMembers(
        otherUserCourseCaseMembersInjector,
        new OtherUserCourseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static route to the same result as the constructor, typed as the Factory interface.
   */
  public static Factory<OtherUserCourseCase> create(
      MembersInjector<OtherUserCourseCase> otherUserCourseCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new OtherUserCourseCase_Factory(
        otherUserCourseCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
