/*
 * Supplies PersionBindUserCase objects for injection. It holds a members injector and three
 * providers. On each get() it fetches an executor, a post-execution thread and a repository from
 * those providers, constructs a new use case, and runs the members injector on it before
 * returning. Because nothing is stored, two get() calls give two distinct objects.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PersionBindUserCase_Factory implements Factory<PersionBindUserCase> {
  /**
   * Runs after the constructor has assigned the repository, so members it injects cannot be
   * overwritten by construction.
   */
  private final MembersInjector<PersionBindUserCase> persionBindUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public PersionBindUserCase_Factory(
      MembersInjector<PersionBindUserCase> persionBindUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.persionBindUserCaseMembersInjector = persionBindUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public PersionBindUserCase get() {
    // Arguments are evaluated left to right, so the providers are called once each per get(),
    // thread executor first and repository last.
    return MembersInjectors.injectMembers(
        persionBindUserCaseMembersInjector,
        new PersionBindUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static equivalent of the constructor that returns the new factory as a Factory.
   */
  public static Factory<PersionBindUserCase> create(
      MembersInjector<PersionBindUserCase> persionBindUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new PersionBindUserCase_Factory(
        persionBindUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
