/*
 * Builds ReadMsgUserCase objects for injection. A members injector and providers for the two
 * executors and the repository are stored at construction. Each get() draws one value from each
 * provider, constructs a new use case with them and runs the members injector on it before
 * returning. Each call produces its own instance.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ReadMsgUserCase_Factory implements Factory<ReadMsgUserCase> {
  /**
   * Runs after the constructor, so any members it sets are applied to an object that already holds
   * its repository.
   */
  private final MembersInjector<ReadMsgUserCase> readMsgUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public ReadMsgUserCase_Factory(
      MembersInjector<ReadMsgUserCase> readMsgUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.readMsgUserCaseMembersInjector = readMsgUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public ReadMsgUserCase get() {
    // Because Java evaluates arguments left to right, the providers are called once each per get()
    // in order: thread executor, post-execution thread, repository.
    return MembersInjectors.injectMembers(
        readMsgUserCaseMembersInjector,
        new ReadMsgUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static equivalent of calling the constructor, returned as the Factory interface.
   */
  public static Factory<ReadMsgUserCase> create(
      MembersInjector<ReadMsgUserCase> readMsgUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new ReadMsgUserCase_Factory(
        readMsgUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
