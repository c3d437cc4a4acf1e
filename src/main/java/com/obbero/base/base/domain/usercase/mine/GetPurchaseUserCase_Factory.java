/*
 * Produces GetPurchaseUserCase instances for Dagger. get() resolves the thread executor,
 * post-execution thread and MineRepository providers and calls the use case's constructor with
 * them. It then applies the members injector and returns the injected object. create() returns a
 * factory built from the same four arguments.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetPurchaseUserCase_Factory implements Factory<GetPurchaseUserCase> {
  /**
   * Applied to each new instance after construction.
   */
  private final MembersInjector<GetPurchaseUserCase> getPurchaseUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public GetPurchaseUserCase_Factory(
      MembersInjector<GetPurchaseUserCase> getPurchaseUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    // Arguments are assigned as is; nothing is validated until get() uses them.
    this.getPurchaseUserCaseMembersInjector = getPurchaseUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public GetPurchaseUserCase get() {
    // The constructor call sits inside get(), so no instance is cached here. A null provider or
    // injector raises a NullPointerException at this point.
    return MembersInjectors.injectMembers(
        getPurchaseUserCaseMembersInjector,
        new GetPurchaseUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Same result as new GetPurchaseUserCase_Factory(...).
   */
  public static Factory<GetPurchaseUserCase> create(
      MembersInjector<GetPurchaseUserCase> getPurchaseUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new GetPurchaseUserCase_Factory(
        getPurchaseUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
