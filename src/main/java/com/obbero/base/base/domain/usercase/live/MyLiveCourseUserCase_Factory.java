/*
 * Makes MyLiveCourseUserCase instances on request. A members injector and three providers are
 * stored once, through the constructor or create(). Each get() obtains a thread executor, a
 * post-execution thread and a LiveRepository from those providers, builds a fresh use case, and
 * applies member injection to it before returning it.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyLiveCourseUserCase_Factory implements Factory<MyLiveCourseUserCase> {
  /**
   * Runs on each object that get() constructs, after its constructor.
   */
  private final MembersInjector<MyLiveCourseUserCase> myLiveCourseUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public MyLiveCourseUserCase_Factory(
      MembersInjector<MyLiveCourseUserCase> myLiveCourseUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.myLiveCourseUserCaseMembersInjector = myLiveCourseUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public MyLiveCourseUserCase get() {
    // The providers are called once each per get(), in parameter order. injectMembers applies the
    // injector and returns the same instance it received. Nothing is cached, so each call yields a
    // different use case.
    return MembersInjectors.injectMembers(
        myLiveCourseUserCaseMembersInjector,
        new MyLiveCourseUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Static shortcut for the constructor. It performs no argument checks.
   */
  public static Factory<MyLiveCourseUserCase> create(
      MembersInjector<MyLiveCourseUserCase> myLiveCourseUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new MyLiveCourseUserCase_Factory(
        myLiveCourseUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
