/*
 * Dagger factory for LimitedCoursePlanCountUserCase. It holds a members injector and providers for
 * the three constructor arguments. get() resolves the providers, constructs the use case, passes
 * it through the members injector and returns it. create() is a static way to build the factory
 * itself.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LimitedCoursePlanCountUserCase_Factory implements Factory<LimitedCoursePlanCountUserCase> {
  /**
   * Invoked through MembersInjectors.injectMembers only after the constructor has finished.
   */
  private final MembersInjector<LimitedCoursePlanCountUserCase> limitedCoursePlanCountUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public LimitedCoursePlanCountUserCase_Factory(
      MembersInjector<LimitedCoursePlanCountUserCase> limitedCoursePlanCountUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    // Stores each argument without checking it; null values fail later, inside get().
    this.limitedCoursePlanCountUserCaseMembersInjector = limitedCoursePlanCountUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public LimitedCoursePlanCountUserCase get() {
    // Providers are called left to right, thread executor first, and the constructor runs on every
    // call. Two get() calls therefore give two distinct use cases, even when the providers return
    // the same dependencies.
    return MembersInjectors.injectMembers(
        limitedCoursePlanCountUserCaseMembersInjector,
        new LimitedCoursePlanCountUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  public static Factory<LimitedCoursePlanCountUserCase> create(
      MembersInjector<LimitedCoursePlanCountUserCase> limitedCoursePlanCountUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new LimitedCoursePlanCountUserCase_Factory(
        limitedCoursePlanCountUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
