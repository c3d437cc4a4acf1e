/*
 * Dagger factory for UserRewardPayUserCase. It holds a members injector plus providers for the
 * thread executor, the post-execution thread and LiveRepository. Every get builds a new use case
 * from one value of each provider, then runs member injection on it and returns it, so two calls
 * never return the same object.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserRewardPayUserCase_Factory implements Factory<UserRewardPayUserCase> {
  /**
   * Used only inside get, after the constructor call, to complete injection of the new object.
   */
  private final MembersInjector<UserRewardPayUserCase> userRewardPayUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public UserRewardPayUserCase_Factory(
      MembersInjector<UserRewardPayUserCase> userRewardPayUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.userRewardPayUserCaseMembersInjector = userRewardPayUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public UserRewardPayUserCase get() {
    // Construction comes first, with injectMembers second. The injector must receive a fully
    // constructed instance, and injectMembers returns that same object to the caller.
    return MembersInjectors.injectMembers(
        userRewardPayUserCaseMembersInjector,
        new UserRewardPayUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Static way to build the factory. It is equivalent to calling the constructor with the same
   * four arguments.
   */
  public static Factory<UserRewardPayUserCase> create(
      MembersInjector<UserRewardPayUserCase> userRewardPayUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new UserRewardPayUserCase_Factory(
        userRewardPayUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
