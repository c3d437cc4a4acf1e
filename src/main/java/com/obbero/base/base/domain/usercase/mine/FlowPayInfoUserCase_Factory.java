/*
 * Dagger factory for FlowPayInfoUserCase. It keeps a members injector and three providers. get()
 * resolves the providers, builds the use case through its constructor, and passes the object
 * through the members injector before returning it.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FlowPayInfoUserCase_Factory implements Factory<FlowPayInfoUserCase> {
  private final MembersInjector<FlowPayInfoUserCase> flowPayInfoUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  /**
   * No argument is checked; a null provider or injector shows up only when get() runs.
   */
  public FlowPayInfoUserCase_Factory(
      MembersInjector<FlowPayInfoUserCase> flowPayInfoUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.flowPayInfoUserCaseMembersInjector = flowPayInfoUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public FlowPayInfoUserCase get() {
    // Provider calls run in argument order: thread executor, post-execution thread, repository.
    // Each call yields a distinct FlowPayInfoUserCase, though the providers may return shared
    // dependencies.
    return MembersInjectors.injectMembers(
        flowPayInfoUserCaseMembersInjector,
        new FlowPayInfoUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory as
   * Factory<FlowPayInfoUserCase>.
   */
  public static Factory<FlowPayInfoUserCase> create(
      MembersInjector<FlowPayInfoUserCase> flowPayInfoUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new FlowPayInfoUserCase_Factory(
        flowPayInfoUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
