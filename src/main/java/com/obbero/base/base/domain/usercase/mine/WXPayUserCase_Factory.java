/*
 * Supplies WXPayUserCase instances through Dagger's Factory interface. Each get call pulls a
 * thread executor, a post-execution thread and a MineRepository from their providers and passes
 * them to the constructor. It then hands the new object to the members injector before returning
 * it.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WXPayUserCase_Factory implements Factory<WXPayUserCase> {
  /**
   * Runs after the constructor, so any field injection sees an object whose constructor arguments
   * are already set.
   */
  private final MembersInjector<WXPayUserCase> wXPayUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public WXPayUserCase_Factory(
      MembersInjector<WXPayUserCase> wXPayUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.wXPayUserCaseMembersInjector = wXPayUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public WXPayUserCase get() {
    return MembersInjectors.injectMembers(
        wXPayUserCaseMembersInjector,
        new WXPayUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static equivalent of the constructor; the providers are only stored, and none is queried until
   * get runs.
   */
  public static Factory<WXPayUserCase> create(
      MembersInjector<WXPayUserCase> wXPayUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new WXPayUserCase_Factory(
        wXPayUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
