/*
 * Builds SetNewPwdUserCase instances when injection asks for one. The members injector and the
 * three providers are fixed at construction or through create. Each get() call draws a thread
 * executor, a post-execution thread and a MineRepository from the providers and constructs the use
 * case from them. It then runs the members injector on that object. Every call yields a new
 * object, since the factory stores none.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SetNewPwdUserCase_Factory implements Factory<SetNewPwdUserCase> {
  /**
   * Invoked only after the constructor has finished, on the object about to be returned.
   */
  private final MembersInjector<SetNewPwdUserCase> setNewPwdUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public SetNewPwdUserCase_Factory(
      MembersInjector<SetNewPwdUserCase> setNewPwdUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.setNewPwdUserCaseMembersInjector = setNewPwdUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public SetNewPwdUserCase get() {
    // injectMembers returns the very instance it was given, so the caller receives the object
    // built on the lines below.
    return MembersInjectors.injectMembers(
        setNewPwdUserCaseMembersInjector,
        new SetNewPwdUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  public static Factory<SetNewPwdUserCase> create(
      MembersInjector<SetNewPwdUserCase> setNewPwdUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    // Static shortcut; it forwards all four arguments to the constructor unchanged.
    return new SetNewPwdUserCase_Factory(
        setNewPwdUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
