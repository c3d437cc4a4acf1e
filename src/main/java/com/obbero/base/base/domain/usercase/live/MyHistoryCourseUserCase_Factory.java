/*
 * Creates MyHistoryCourseUserCase objects for the injector. The constructor or create() captures a
 * members injector and three providers. On each get(), a thread executor, a post-execution thread
 * and a LiveRepository are taken from the providers, a new use case is built from them, and member
 * injection runs on it before it is returned.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyHistoryCourseUserCase_Factory implements Factory<MyHistoryCourseUserCase> {
  /**
   * Used in get() on each new object once construction is done.
   */
  private final MembersInjector<MyHistoryCourseUserCase> myHistoryCourseUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public MyHistoryCourseUserCase_Factory(
      MembersInjector<MyHistoryCourseUserCase> myHistoryCourseUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.myHistoryCourseUserCaseMembersInjector = myHistoryCourseUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public MyHistoryCourseUserCase get() {
    // Each provider is invoked once per call, following the constructor's parameter order.
    // injectMembers applies the injector and returns the very object it was given. No reference is
    // retained, so repeated get() calls produce separate instances.
    return MembersInjectors.injectMembers(
        myHistoryCourseUserCaseMembersInjector,
        new MyHistoryCourseUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Static form of the constructor. It passes the four arguments through unchecked.
   */
  public static Factory<MyHistoryCourseUserCase> create(
      MembersInjector<MyHistoryCourseUserCase> myHistoryCourseUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new MyHistoryCourseUserCase_Factory(
        myHistoryCourseUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
