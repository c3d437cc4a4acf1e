/*
 * Dagger factory for BalanceUserCase. The constructor stores a members injector and providers for
 * the thread executor, the post-execution thread and MineRepository. Each get looks up one of
 * each, builds a new use case, runs the members injector on it, and returns it.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BalanceUserCase_Factory implements Factory<BalanceUserCase> {
  /**
   * Finishes injection on each BalanceUserCase right after it is constructed in get.
   */
  private final MembersInjector<BalanceUserCase> balanceUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public BalanceUserCase_Factory(
      MembersInjector<BalanceUserCase> balanceUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.balanceUserCaseMembersInjector = balanceUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public BalanceUserCase get() {
    // Providers are read in the order the BalanceUserCase constructor expects. The returned object
    // is the one built here, after injection.
    return MembersInjectors.injectMembers(
        balanceUserCaseMembersInjector,
        new BalanceUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static factory method. It only creates a new factory with the given arguments.
   */
  public static Factory<BalanceUserCase> create(
      MembersInjector<BalanceUserCase> balanceUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new BalanceUserCase_Factory(
        balanceUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
