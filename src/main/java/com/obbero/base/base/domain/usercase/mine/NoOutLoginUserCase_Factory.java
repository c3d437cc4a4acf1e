/*
 * Dagger Factory that produces NoOutLoginUserCase. It keeps a provider for each constructor
 * dependency and a MembersInjector. get() resolves the three providers, constructs a new use case
 * and runs member injection on it, so every call returns a distinct object.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoOutLoginUserCase_Factory implements Factory<NoOutLoginUserCase> {
  /**
   * Applied to the constructed instance each time get() is called.
   */
  private final MembersInjector<NoOutLoginUserCase> noOutLoginUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public NoOutLoginUserCase_Factory(
      MembersInjector<NoOutLoginUserCase> noOutLoginUserCaseMembersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<MineRepository> mineRepositoryProvider) {
    this.noOutLoginUserCaseMembersInjector = noOutLoginUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public NoOutLoginUserCase get() {
    // Dependencies are resolved fresh on every call, in the order thread executor, post-execution
    // thread, repository.
    return MembersInjectors.injectMembers(
        noOutLoginUserCaseMembersInjector,
        new NoOutLoginUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static equivalent of the constructor, returning the factory as its Factory interface.
   */
  public static Factory<NoOutLoginUserCase> create(
      MembersInjector<NoOutLoginUserCase> noOutLoginUserCaseMembersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<MineRepository> mineRepositoryProvider) {
    return new NoOutLoginUserCase_Factory(
        noOutLoginUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
