/*
 * Builds NoCreateCourseDSCase objects through Dagger's Factory interface, from a ThreadExecutor, a
 * PostExecutionThread and a MineRepository, passed in that order. The providers are stored at
 * construction and consulted on each get(). The members injector then finishes the new instance
 * before it is returned.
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
 * get() keeps nothing between calls, so each call constructs a separate NoCreateCourseDSCase.
 */
public final class NoCreateCourseDSCase_Factory implements Factory<NoCreateCourseDSCase> {
  /**
   * Works on the finished constructor result, so member injection always comes second.
   */
  private final MembersInjector<NoCreateCourseDSCase> noCreateCourseDSCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public NoCreateCourseDSCase_Factory(
      MembersInjector<NoCreateCourseDSCase> noCreateCourseDSCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.noCreateCourseDSCaseMembersInjector = noCreateCourseDSCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public NoCreateCourseDSCase get() {
    // Each provider is asked exactly once per get(), left to right, and the injector's return
    // value is handed to the caller.
    return MembersInjectors.injectMembers(
        noCreateCourseDSCaseMembersInjector,
        new NoCreateCourseDSCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static route to the same factory the constructor builds; the argument order must stay
   * executor, post-execution thread, repository.
   */
  public static Factory<NoCreateCourseDSCase> create(
      MembersInjector<NoCreateCourseDSCase> noCreateCourseDSCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new NoCreateCourseDSCase_Factory(
        noCreateCourseDSCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
