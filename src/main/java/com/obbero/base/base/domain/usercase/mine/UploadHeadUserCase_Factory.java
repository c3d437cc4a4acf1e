/*
 * Supplies UploadHeadUserCase instances to injection. The constructor, or the static create,
 * records a members injector and three providers. A get() call asks those providers for a thread
 * executor, a post-execution thread and a MineRepository, builds a new UploadHeadUserCase from
 * them in that order, then applies the members injector and returns the object. No instance is
 * reused across calls.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UploadHeadUserCase_Factory implements Factory<UploadHeadUserCase> {
  /**
   * Runs after construction inside get(), so injected members are set on a fully constructed use
   * case.
   */
  private final MembersInjector<UploadHeadUserCase> uploadHeadUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public UploadHeadUserCase_Factory(
      MembersInjector<UploadHeadUserCase> uploadHeadUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.uploadHeadUserCaseMembersInjector = uploadHeadUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public UploadHeadUserCase get() {
    // The argument order follows the UploadHeadUserCase constructor. Reordering providers here
    // without changing that constructor would break the build.
    return MembersInjectors.injectMembers(
        uploadHeadUserCaseMembersInjector,
        new UploadHeadUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Equivalent to calling the constructor with these four arguments.
   */
  public static Factory<UploadHeadUserCase> create(
      MembersInjector<UploadHeadUserCase> uploadHeadUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new UploadHeadUserCase_Factory(
        uploadHeadUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
