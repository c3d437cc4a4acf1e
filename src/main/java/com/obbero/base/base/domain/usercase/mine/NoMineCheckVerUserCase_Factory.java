/*
 * Builds NoMineCheckVerUserCase instances for Dagger. get() pulls a thread executor, a
 * post-execution thread and a MineRepository from the stored providers and constructs the use case
 * with them. It then passes the result through the members injector and returns it. create wraps
 * the four dependencies in a new factory and changes neither their order nor their values.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoMineCheckVerUserCase_Factory implements Factory<NoMineCheckVerUserCase> {
  /**
   * Runs after construction, so injected members are set on an object whose constructor has
   * already stored the repository.
   */
  private final MembersInjector<NoMineCheckVerUserCase> noMineCheckVerUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public NoMineCheckVerUserCase_Factory(
      MembersInjector<NoMineCheckVerUserCase> noMineCheckVerUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.noMineCheckVerUserCaseMembersInjector = noMineCheckVerUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public NoMineCheckVerUserCase get() {
    // A distinct use case is created on each call. The providers alone decide whether the three
    // dependencies are reused between instances.
    return MembersInjectors.injectMembers(
        noMineCheckVerUserCaseMembersInjector,
        new NoMineCheckVerUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  public static Factory<NoMineCheckVerUserCase> create(
      MembersInjector<NoMineCheckVerUserCase> noMineCheckVerUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    // Arguments go through in the same order as the constructor's parameters, so the providers
    // stay paired with the right fields.
    return new NoMineCheckVerUserCase_Factory(
        noMineCheckVerUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
