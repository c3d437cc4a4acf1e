/*
 * Creates FlowBuyUserCase objects for Dagger. get() pulls a thread executor, a post-execution
 * thread and a MineRepository from its providers and calls the @Inject constructor with them. It
 * then runs the members injector on the result before returning it. create() builds the factory
 * from the same four arguments.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FlowBuyUserCase_Factory implements Factory<FlowBuyUserCase> {
  /**
   * Applied after construction, so anything it injects sees the constructor's fields already set.
   */
  private final MembersInjector<FlowBuyUserCase> flowBuyUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public FlowBuyUserCase_Factory(
      MembersInjector<FlowBuyUserCase> flowBuyUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.flowBuyUserCaseMembersInjector = flowBuyUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public FlowBuyUserCase get() {
    // Every call constructs a new use case, and MembersInjectors.injectMembers hands back the same
    // object it injected. A null provider surfaces here as a NullPointerException.
    return MembersInjectors.injectMembers(
        flowBuyUserCaseMembersInjector,
        new FlowBuyUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Returns the factory typed as Factory<FlowBuyUserCase>, with the same arguments in the same
   * order as the constructor.
   */
  public static Factory<FlowBuyUserCase> create(
      MembersInjector<FlowBuyUserCase> flowBuyUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new FlowBuyUserCase_Factory(
        flowBuyUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
