/*
 * Creates NoMineMessageListUserCase objects for Dagger. On get(), it obtains a thread executor, a
 * post-execution thread and a MineRepository from the providers and hands them to the constructor
 * in that order. Before returning the object, it applies the stored members injector. The static
 * create method builds the factory from the same four arguments without altering them.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoMineMessageListUserCase_Factory implements Factory<NoMineMessageListUserCase> {
  /**
   * Runs only on an already constructed use case, so injected members never see a half-initialised
   * object.
   */
  private final MembersInjector<NoMineMessageListUserCase> noMineMessageListUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public NoMineMessageListUserCase_Factory(
      MembersInjector<NoMineMessageListUserCase> noMineMessageListUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.noMineMessageListUserCaseMembersInjector = noMineMessageListUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public NoMineMessageListUserCase get() {
    // Each call yields its own use case instance. The three providers decide whether their values
    // are new or shared across calls.
    return MembersInjectors.injectMembers(
        noMineMessageListUserCaseMembersInjector,
        new NoMineMessageListUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  public static Factory<NoMineMessageListUserCase> create(
      MembersInjector<NoMineMessageListUserCase> noMineMessageListUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    // Argument order matches the constructor exactly, so swapping providers here would wire the
    // wrong dependency.
    return new NoMineMessageListUserCase_Factory(
        noMineMessageListUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
