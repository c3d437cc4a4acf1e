/*
 * Creates PushMsgUserCase objects for injection. It keeps a members injector and three providers.
 * Each get() takes a value from every provider, passes them to the use case constructor and then
 * applies the members injector to the result. Since nothing is retained, each call returns a fresh
 * use case.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PushMsgUserCase_Factory implements Factory<PushMsgUserCase> {
  /**
   * Used only after construction, so member injection always sees the fully initialised use case.
   */
  private final MembersInjector<PushMsgUserCase> pushMsgUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public PushMsgUserCase_Factory(
      MembersInjector<PushMsgUserCase> pushMsgUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.pushMsgUserCaseMembersInjector = pushMsgUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public PushMsgUserCase get() {
    // Arguments are evaluated left to right, so each call queries the providers once apiece:
    // thread executor, then post-execution thread, then repository.
    return MembersInjectors.injectMembers(
        pushMsgUserCaseMembersInjector,
        new PushMsgUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static shortcut that calls the constructor and returns the factory as a Factory.
   */
  public static Factory<PushMsgUserCase> create(
      MembersInjector<PushMsgUserCase> pushMsgUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new PushMsgUserCase_Factory(
        pushMsgUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
