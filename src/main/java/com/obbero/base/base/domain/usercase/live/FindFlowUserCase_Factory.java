/*
 * Produces FindFlowUserCase instances on request. Holding the injector and providers triggers no
 * work. Each get pulls the thread executor, post-execution thread and repository from their
 * providers, builds the use case, and applies member injection before returning it. Every call
 * creates a distinct use case, and whether the dependencies are shared between them rests with the
 * providers.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FindFlowUserCase_Factory
    implements Factory<FindFlowUserCase> {
  /**
   * Used after construction to fill the new FindFlowUserCase's injectable fields or methods.
   */
  private final MembersInjector<FindFlowUserCase> findFlowUserCaseMembersInjector;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<LiveRepository> liveRepositoryProvider;

  public FindFlowUserCase_Factory(
      MembersInjector<FindFlowUserCase> findFlowUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.findFlowUserCaseMembersInjector = findFlowUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public FindFlowUserCase get() {
    // The three provider values are taken in constructor order, and the injected object itself
    // comes back from injectMembers.
    return MembersInjectors.injectMembers(
        findFlowUserCaseMembersInjector,
        new FindFlowUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Static wrapper around the constructor that returns the factory as a Factory and resolves
   * nothing.
   */
  public static Factory<FindFlowUserCase> create(
      MembersInjector<FindFlowUserCase> findFlowUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new FindFlowUserCase_Factory(
        findFlowUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
