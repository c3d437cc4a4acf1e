/*
 * Supplies NoMineDataCase objects to Dagger. On each get(), the three providers are queried and
 * their results go into the use case constructor: executor first, then post-execution thread, then
 * repository. The members injector finishes the object before it is returned. create is a static
 * equivalent of the constructor.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoMineDataCase_Factory implements Factory<NoMineDataCase> {
  /**
   * Used only after the use case exists, so any injection it performs sees a constructed object.
   */
  private final MembersInjector<NoMineDataCase> noMineDataCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public NoMineDataCase_Factory(
      MembersInjector<NoMineDataCase> noMineDataCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.noMineDataCaseMembersInjector = noMineDataCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public NoMineDataCase get() {
    // Each call constructs a new NoMineDataCase. Whether the dependencies are shared is determined
    // by the providers' bindings, not by this factory.
    return MembersInjectors.injectMembers(
        noMineDataCaseMembersInjector,
        new NoMineDataCase(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), mineRepositoryProvider.get()));
  }

  public static Factory<NoMineDataCase> create(
      MembersInjector<NoMineDataCase> noMineDataCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new NoMineDataCase_Factory(
        noMineDataCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
