/*
 * Supplies NoCheckCodeUserCase objects through Dagger's Factory interface. The four handles are
 * stored once at construction. Each get() pulls a ThreadExecutor, a PostExecutionThread and a
 * MineRepository from their providers and passes them to the injecting constructor. It then runs
 * the members injector on the new object before returning it.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Nothing is cached, so every get() returns a distinct use case; any sharing of the executors or
 * repository depends only on what the providers hand back.
 */
public final class NoCheckCodeUserCase_Factory implements Factory<NoCheckCodeUserCase> {
  /**
   * Runs after the constructor, so it works on an object whose repository and executors are
   * already assigned.
   */
  private final MembersInjector<NoCheckCodeUserCase> noCheckCodeUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public NoCheckCodeUserCase_Factory(
      MembersInjector<NoCheckCodeUserCase> noCheckCodeUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.noCheckCodeUserCaseMembersInjector = noCheckCodeUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public NoCheckCodeUserCase get() {
    // Java evaluates the arguments left to right, so each get() calls the providers once apiece in
    // the order executor, post-execution thread, repository.
    return MembersInjectors.injectMembers(
        noCheckCodeUserCaseMembersInjector,
        new NoCheckCodeUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static shortcut that gives the same result as calling the constructor with these four
   * arguments in this order.
   */
  public static Factory<NoCheckCodeUserCase> create(
      MembersInjector<NoCheckCodeUserCase> noCheckCodeUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new NoCheckCodeUserCase_Factory(
        noCheckCodeUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
