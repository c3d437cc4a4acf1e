/*
 * Builds HomeUserCase objects for Dagger. The factory stores a members injector and providers for
 * the two executors and the repository. get resolves the providers, calls the public constructor
 * with the results and passes the new object through member injection, then returns it.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomeUserCase_Factory implements Factory<HomeUserCase> {
  /**
   * Given the finished object, so the fields the constructor assigns are already set when it runs.
   */
  private final MembersInjector<HomeUserCase> homeUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public HomeUserCase_Factory(
      MembersInjector<HomeUserCase> homeUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.homeUserCaseMembersInjector = homeUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public HomeUserCase get() {
    // Providers are resolved in argument order, thread executor first and repository last, once
    // per call.
    return MembersInjectors.injectMembers(
        homeUserCaseMembersInjector,
        new HomeUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  public static Factory<HomeUserCase> create(
      MembersInjector<HomeUserCase> homeUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    // Parameters keep the constructor's order and are passed on as given.
    return new HomeUserCase_Factory(
        homeUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
