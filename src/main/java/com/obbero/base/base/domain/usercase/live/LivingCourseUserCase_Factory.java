/*
 * Builds LivingCourseUserCase objects on demand. Three providers and a members injector are
 * captured once, either through the constructor or through create(). Every get() draws a thread
 * executor, a post-execution thread and a LiveRepository from the providers, constructs a fresh
 * use case with them, and then runs member injection on that object before handing it out.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LivingCourseUserCase_Factory implements Factory<LivingCourseUserCase> {
  /**
   * Runs against each freshly constructed instance inside get().
   */
  private final MembersInjector<LivingCourseUserCase> livingCourseUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public LivingCourseUserCase_Factory(
      MembersInjector<LivingCourseUserCase> livingCourseUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.livingCourseUserCaseMembersInjector = livingCourseUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public LivingCourseUserCase get() {
    // The three providers are queried in argument order, once each per call. injectMembers applies
    // the injector to the new use case and returns that same reference. Nothing is cached here, so
    // two get() calls give two distinct objects.
    return MembersInjectors.injectMembers(
        livingCourseUserCaseMembersInjector,
        new LivingCourseUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Static helper with the same effect as the constructor. It does not validate its arguments.
   */
  public static Factory<LivingCourseUserCase> create(
      MembersInjector<LivingCourseUserCase> livingCourseUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new LivingCourseUserCase_Factory(
        livingCourseUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
