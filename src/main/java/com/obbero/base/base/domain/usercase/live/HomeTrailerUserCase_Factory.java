/*
 * Supplies fully built HomeTrailerUserCase objects. The members injector and three providers are
 * fixed at creation. Each get call draws fresh values from the providers, constructs the use case
 * and applies member injection before handing it back.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomeTrailerUserCase_Factory implements Factory<HomeTrailerUserCase> {
  /**
   * Acts on an object whose constructor has already run.
   */
  private final MembersInjector<HomeTrailerUserCase> homeTrailerUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public HomeTrailerUserCase_Factory(
      MembersInjector<HomeTrailerUserCase> homeTrailerUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.homeTrailerUserCaseMembersInjector = homeTrailerUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    // All four references are final and assigned once, so a factory never changes which providers
    // it draws from.
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public HomeTrailerUserCase get() {
    // Nothing is cached: two get calls give two distinct use cases, each with whatever the
    // providers return at that time.
    return MembersInjectors.injectMembers(
        homeTrailerUserCaseMembersInjector,
        new HomeTrailerUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  public static Factory<HomeTrailerUserCase> create(
      MembersInjector<HomeTrailerUserCase> homeTrailerUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new HomeTrailerUserCase_Factory(
        homeTrailerUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
