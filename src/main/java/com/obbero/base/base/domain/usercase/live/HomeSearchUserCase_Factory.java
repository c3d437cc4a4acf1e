/*
 * Assembles HomeSearchUserCase objects from injected dependencies. Construction is deferred: the
 * factory keeps providers, and only get asks them for the thread executor, post-execution thread
 * and repository. It then builds the use case with them and lets the members injector finish it.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomeSearchUserCase_Factory implements Factory<HomeSearchUserCase> {
  /**
   * Runs against each newly constructed use case inside get, never against an earlier one.
   */
  private final MembersInjector<HomeSearchUserCase> homeSearchUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public HomeSearchUserCase_Factory(
      MembersInjector<HomeSearchUserCase> homeSearchUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.homeSearchUserCaseMembersInjector = homeSearchUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public HomeSearchUserCase get() {
    // If any provider throws, the exception leaves get before the constructor or member injection
    // runs, so no partly built use case is returned.
    return MembersInjectors.injectMembers(
        homeSearchUserCaseMembersInjector,
        new HomeSearchUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  public static Factory<HomeSearchUserCase> create(
      MembersInjector<HomeSearchUserCase> homeSearchUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    // Static entry point, equivalent to calling the constructor directly with the same four
    // arguments.
    return new HomeSearchUserCase_Factory(
        homeSearchUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
