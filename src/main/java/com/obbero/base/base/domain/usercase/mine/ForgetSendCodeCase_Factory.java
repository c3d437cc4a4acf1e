/*
 * Lets Dagger create ForgetSendCodeCase objects. The factory stores a members injector and
 * providers for the thread executor, the post-execution thread and MineRepository. get() uses them
 * to construct each new instance and then member-inject it.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ForgetSendCodeCase_Factory implements Factory<ForgetSendCodeCase> {
  /**
   * Runs on the object returned by the constructor, never before it.
   */
  private final MembersInjector<ForgetSendCodeCase> forgetSendCodeCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public ForgetSendCodeCase_Factory(
      MembersInjector<ForgetSendCodeCase> forgetSendCodeCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    // Stored without null checks; a null argument fails later, inside get().
    this.forgetSendCodeCaseMembersInjector = forgetSendCodeCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public ForgetSendCodeCase get() {
    // Every call builds a separate ForgetSendCodeCase, and injectMembers returns that same object.
    // Providers are queried left to right, so the thread executor is obtained first.
    return MembersInjectors.injectMembers(
        forgetSendCodeCaseMembersInjector,
        new ForgetSendCodeCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static factory method matching the constructor's arguments and order.
   */
  public static Factory<ForgetSendCodeCase> create(
      MembersInjector<ForgetSendCodeCase> forgetSendCodeCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new ForgetSendCodeCase_Factory(
        forgetSendCodeCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
