/*
 * Builds FlowUseRecordUserCase for Dagger by combining three providers with a members injector.
 * get() fetches a thread executor, a post-execution thread and a MineRepository, and constructs
 * the use case with them. It then lets the injector fill in any members and returns the object.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FlowUseRecordUserCase_Factory implements Factory<FlowUseRecordUserCase> {
  /**
   * Used only inside get(), after the constructor has run.
   */
  private final MembersInjector<FlowUseRecordUserCase> flowUseRecordUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public FlowUseRecordUserCase_Factory(
      MembersInjector<FlowUseRecordUserCase> flowUseRecordUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.flowUseRecordUserCaseMembersInjector = flowUseRecordUserCaseMembersInjector;
    // References are kept unchanged and unchecked; failures from null providers appear at get()
    // time.
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public FlowUseRecordUserCase get() {
    // A new FlowUseRecordUserCase is made per call, since the constructor is invoked directly.
    // Shared state, if any, comes from what the providers return.
    return MembersInjectors.injectMembers(
        flowUseRecordUserCaseMembersInjector,
        new FlowUseRecordUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Equivalent to the constructor, typed as the Factory interface.
   */
  public static Factory<FlowUseRecordUserCase> create(
      MembersInjector<FlowUseRecordUserCase> flowUseRecordUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new FlowUseRecordUserCase_Factory(
        flowUseRecordUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
