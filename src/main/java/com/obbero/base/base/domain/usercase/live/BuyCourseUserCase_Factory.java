/*
 * Dagger factory for BuyCourseUserCase. get asks each provider for its value, constructs a new use
 * case with them and then runs the members injector over it before returning it. create is a
 * static shortcut for the constructor. Since every get returns a new object, the seven inputs
 * stored by fill belong to one caller's instance only.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BuyCourseUserCase_Factory implements Factory<BuyCourseUserCase> {
  /**
   * Used after construction to set any injectable members.
   */
  private final MembersInjector<BuyCourseUserCase> buyCourseUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public BuyCourseUserCase_Factory(
      MembersInjector<BuyCourseUserCase> buyCourseUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.buyCourseUserCaseMembersInjector = buyCourseUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  /**
   * Provider values are taken on every call, and member injection follows construction, so the
   * returned object is complete.
   */
  @Override
  public BuyCourseUserCase get() {
    return MembersInjectors.injectMembers(
        buyCourseUserCaseMembersInjector,
        new BuyCourseUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Only builds the factory; no provider is asked for a value until get runs.
   */
  public static Factory<BuyCourseUserCase> create(
      MembersInjector<BuyCourseUserCase> buyCourseUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new BuyCourseUserCase_Factory(
        buyCourseUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
