/*
 * Creates IsLiveingUserCase objects for Dagger by holding a members injector and three providers.
 * Each get() asks the providers for a thread executor, a post-execution thread and a
 * MineRepository. It then builds the use case, runs member injection on it and returns it.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IsLiveingUserCase_Factory implements Factory<IsLiveingUserCase> {
  private final MembersInjector<IsLiveingUserCase> isLiveingUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public IsLiveingUserCase_Factory(
      MembersInjector<IsLiveingUserCase> isLiveingUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    // Kept as passed in; a null value is noticed only once get() dereferences it.
    this.isLiveingUserCaseMembersInjector = isLiveingUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public IsLiveingUserCase get() {
    // Nothing is cached: each call constructs a new IsLiveingUserCase.
    // MembersInjectors.injectMembers returns that same object after the injector has run.
    return MembersInjectors.injectMembers(
        isLiveingUserCaseMembersInjector,
        new IsLiveingUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static creator taking the same four arguments in the same order as the constructor.
   */
  public static Factory<IsLiveingUserCase> create(
      MembersInjector<IsLiveingUserCase> isLiveingUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new IsLiveingUserCase_Factory(
        isLiveingUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
