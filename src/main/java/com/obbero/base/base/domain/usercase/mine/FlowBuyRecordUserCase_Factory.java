/*
 * Supplies FlowBuyRecordUserCase objects to the Dagger graph. Each get() asks the three providers
 * for a thread executor, a post-execution thread and a MineRepository, and passes them to the
 * constructor. It then applies the members injector to the new object and returns it. create() is
 * a static alternative to the constructor and takes the same arguments.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FlowBuyRecordUserCase_Factory implements Factory<FlowBuyRecordUserCase> {
  private final MembersInjector<FlowBuyRecordUserCase> flowBuyRecordUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public FlowBuyRecordUserCase_Factory(
      MembersInjector<FlowBuyRecordUserCase> flowBuyRecordUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    // Providers are stored as given. A null one is not caught here and would fail with a
    // NullPointerException at get().
    this.flowBuyRecordUserCaseMembersInjector = flowBuyRecordUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public FlowBuyRecordUserCase get() {
    // A new instance is made on every call; whether the dependencies are shared depends on the
    // providers. Arguments resolve left to right, with the thread executor first.
    return MembersInjectors.injectMembers(
        flowBuyRecordUserCaseMembersInjector,
        new FlowBuyRecordUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  public static Factory<FlowBuyRecordUserCase> create(
      MembersInjector<FlowBuyRecordUserCase> flowBuyRecordUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new FlowBuyRecordUserCase_Factory(
        flowBuyRecordUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
