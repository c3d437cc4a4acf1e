/*
 * Dagger factory producing FollowRoomUserCase. get() draws a thread executor, a post-execution
 * thread and a LiveRepository from the stored providers, builds the use case with them, then
 * applies the members injector and returns its result. Providers are consulted on every call
 * rather than once at setup.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FollowRoomUserCase_Factory implements Factory<FollowRoomUserCase> {
  /**
   * Used after the constructor has run, so member injection sees the constructor's assignments
   * already in place.
   */
  private final MembersInjector<FollowRoomUserCase> followRoomUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public FollowRoomUserCase_Factory(
      MembersInjector<FollowRoomUserCase> followRoomUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.followRoomUserCaseMembersInjector = followRoomUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public FollowRoomUserCase get() {
    // Builds a new FollowRoomUserCase per call. Providers are queried left to right: thread
    // executor, post-execution thread, then repository.
    return MembersInjectors.injectMembers(
        followRoomUserCaseMembersInjector,
        new FollowRoomUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Returns a factory identical to one made with the constructor.
   */
  public static Factory<FollowRoomUserCase> create(
      MembersInjector<FollowRoomUserCase> followRoomUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new FollowRoomUserCase_Factory(followRoomUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, liveRepositoryProvider);
  }
}
