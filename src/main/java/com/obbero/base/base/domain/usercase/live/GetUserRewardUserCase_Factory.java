/*
 * Builds GetUserRewardUserCase instances for Dagger. create wraps a members injector and three
 * providers in a factory. Each get call pulls one value from each constructor provider, constructs
 * a fresh use case, then runs the members injector on it before returning it. The factory keeps no
 * instance between calls, so every get yields a new object.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetUserRewardUserCase_Factory implements Factory<GetUserRewardUserCase> {
  /**
   * Applied after construction, so it works on an object whose constructor has already assigned
   * its fields.
   */
  private final MembersInjector<GetUserRewardUserCase> getUserRewardUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public GetUserRewardUserCase_Factory(
      MembersInjector<GetUserRewardUserCase> getUserRewardUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.getUserRewardUserCaseMembersInjector = getUserRewardUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public GetUserRewardUserCase get() {
    // Constructor arguments are evaluated left to right, so the thread executor provider is asked
    // first and the repository provider last. injectMembers returns the same instance it was
    // given.
    return MembersInjectors.injectMembers(
        getUserRewardUserCaseMembersInjector,
        new GetUserRewardUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  public static Factory<GetUserRewardUserCase> create(
      MembersInjector<GetUserRewardUserCase> getUserRewardUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new GetUserRewardUserCase_Factory(
        getUserRewardUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
