/*
 * Supplies WalletDetUserCase instances through Dagger's Factory interface. Each get call resolves
 * a thread executor, a post-execution thread and a MineRepository from the stored providers,
 * builds the use case with them, then runs the members injector on it. The providers are held as
 * given and consulted only inside get.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WalletDetUserCase_Factory implements Factory<WalletDetUserCase> {
  /**
   * Applied after construction, so field injection sees the constructor arguments already in
   * place.
   */
  private final MembersInjector<WalletDetUserCase> walletDetUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public WalletDetUserCase_Factory(
      MembersInjector<WalletDetUserCase> walletDetUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.walletDetUserCaseMembersInjector = walletDetUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public WalletDetUserCase get() {
    return MembersInjectors.injectMembers(
        walletDetUserCaseMembersInjector,
        new WalletDetUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static counterpart of the constructor; it resolves nothing, it only wraps the four arguments
   * in a new factory.
   */
  public static Factory<WalletDetUserCase> create(
      MembersInjector<WalletDetUserCase> walletDetUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new WalletDetUserCase_Factory(
        walletDetUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
