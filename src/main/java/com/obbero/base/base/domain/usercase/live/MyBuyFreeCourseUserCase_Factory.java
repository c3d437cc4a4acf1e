/*
 * Produces MyBuyFreeCourseUserCase instances. A members injector and three providers are fixed at
 * construction, directly or through create(). Each get() fetches a thread executor, a
 * post-execution thread and a LiveRepository from those providers, passes them to the use case
 * constructor, then applies member injection to the result before returning it.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyBuyFreeCourseUserCase_Factory implements Factory<MyBuyFreeCourseUserCase> {
  /**
   * Applied to every instance that get() creates, after its constructor finishes.
   */
  private final MembersInjector<MyBuyFreeCourseUserCase> myBuyFreeCourseUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public MyBuyFreeCourseUserCase_Factory(
      MembersInjector<MyBuyFreeCourseUserCase> myBuyFreeCourseUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.myBuyFreeCourseUserCaseMembersInjector = myBuyFreeCourseUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public MyBuyFreeCourseUserCase get() {
    // Providers are asked in the order of the constructor parameters, once each per call.
    // injectMembers runs the injector on the new object and returns that same object. Because no
    // instance is held, every get() returns a separate use case.
    return MembersInjectors.injectMembers(
        myBuyFreeCourseUserCaseMembersInjector,
        new MyBuyFreeCourseUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Static equivalent of the constructor. It stores the four arguments without checking them.
   */
  public static Factory<MyBuyFreeCourseUserCase> create(
      MembersInjector<MyBuyFreeCourseUserCase> myBuyFreeCourseUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new MyBuyFreeCourseUserCase_Factory(
        myBuyFreeCourseUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
