/*
 * Creates ShareNewTeaCase objects for dependency injection. It stores a members injector and
 * providers for the thread executor, the post-execution thread and MineRepository. Each get()
 * resolves the three providers in that order, constructs a ShareNewTeaCase from them, and runs the
 * members injector on it before returning it. Nothing is kept between calls, so each request gets
 * its own use case.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShareNewTeaCase_Factory implements Factory<ShareNewTeaCase> {
  /**
   * Applied to every object get() builds, after the constructor.
   */
  private final MembersInjector<ShareNewTeaCase> shareNewTeaCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public ShareNewTeaCase_Factory(
      MembersInjector<ShareNewTeaCase> shareNewTeaCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.shareNewTeaCaseMembersInjector = shareNewTeaCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public ShareNewTeaCase get() {
    // The providers are asked for values on each call, not when the factory is created.
    return MembersInjectors.injectMembers(
        shareNewTeaCaseMembersInjector,
        new ShareNewTeaCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static form of the constructor, with the same arguments in the same order.
   */
  public static Factory<ShareNewTeaCase> create(
      MembersInjector<ShareNewTeaCase> shareNewTeaCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new ShareNewTeaCase_Factory(
        shareNewTeaCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
