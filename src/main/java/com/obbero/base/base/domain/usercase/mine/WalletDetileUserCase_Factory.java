/*
 * Supplies WalletDetileUserCase instances through Dagger's Factory interface. The constructor only
 * stores one members injector and three providers. Each get call asks the three providers for a
 * thread executor, a post-execution thread and a MineRepository, constructs the use case from them
 * and passes the result through the members injector before returning it.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WalletDetileUserCase_Factory implements Factory<WalletDetileUserCase> {
  /**
   * Runs on the already constructed object, so injected fields are set after the constructor's own
   * assignments.
   */
  private final MembersInjector<WalletDetileUserCase> walletDetileUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public WalletDetileUserCase_Factory(
      MembersInjector<WalletDetileUserCase> walletDetileUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.walletDetileUserCaseMembersInjector = walletDetileUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public WalletDetileUserCase get() {
    return MembersInjectors.injectMembers(
        walletDetileUserCaseMembersInjector,
        new WalletDetileUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Same as calling the constructor; no provider is touched until get is invoked on the returned
   * factory.
   */
  public static Factory<WalletDetileUserCase> create(
      MembersInjector<WalletDetileUserCase> walletDetileUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new WalletDetileUserCase_Factory(
        walletDetileUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
