/*
 * Supplies RecodTimeByIdUserCase objects through Dagger's Factory interface. get() takes a
 * ThreadExecutor, a PostExecutionThread and a LiveRepository from its providers, passes them to
 * the constructor, then applies the members injector to the new object and returns it. The
 * factory's four references are final, and it keeps no per-call state.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecodTimeByIdUserCase_Factory implements Factory<RecodTimeByIdUserCase> {
  /**
   * Used after the constructor has run, so members it injects are set on a complete object and
   * take precedence over anything the constructor assigned to the same fields.
   */
  private final MembersInjector<RecodTimeByIdUserCase> recodTimeByIdUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public RecodTimeByIdUserCase_Factory(
      MembersInjector<RecodTimeByIdUserCase> recodTimeByIdUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.recodTimeByIdUserCaseMembersInjector = recodTimeByIdUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  /**
   * A new use case is created on every call. The arguments are fetched left to right, executor
   * first, though each provider may itself return a shared instance.
   */
  @Override
  public RecodTimeByIdUserCase get() {
    return MembersInjectors.injectMembers(
        recodTimeByIdUserCaseMembersInjector,
        new RecodTimeByIdUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Same outcome as the public constructor, typed as Factory for code that wires the dependency
   * graph.
   */
  public static Factory<RecodTimeByIdUserCase> create(
      MembersInjector<RecodTimeByIdUserCase> recodTimeByIdUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new RecodTimeByIdUserCase_Factory(
        recodTimeByIdUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
