/*
 * Dagger factory producing AgentProfitUserCase instances. The constructor only records a members
 * injector and three providers. Each get then builds a new use case from one executor, one
 * post-execution thread and one MineRepository, runs the members injector on it, and hands it
 * back. Calling get twice gives two separate use cases.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AgentProfitUserCase_Factory implements Factory<AgentProfitUserCase> {
  /**
   * Runs on the constructed use case inside get so that any member injection it declares is done
   * before it is returned.
   */
  private final MembersInjector<AgentProfitUserCase> agentProfitUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public AgentProfitUserCase_Factory(
      MembersInjector<AgentProfitUserCase> agentProfitUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.agentProfitUserCaseMembersInjector = agentProfitUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public AgentProfitUserCase get() {
    // injectMembers returns the same instance it was given, so the caller receives the object
    // built here with injection already applied.
    return MembersInjectors.injectMembers(
        agentProfitUserCaseMembersInjector,
        new AgentProfitUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static equivalent of the constructor. It performs no lookups.
   */
  public static Factory<AgentProfitUserCase> create(
      MembersInjector<AgentProfitUserCase> agentProfitUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new AgentProfitUserCase_Factory(
        agentProfitUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
