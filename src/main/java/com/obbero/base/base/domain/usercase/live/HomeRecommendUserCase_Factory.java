/*
 * Produces HomeRecommendUserCase instances. create and the constructor just capture a members
 * injector plus providers for the two executors and the live repository, and get combines them
 * into a fully injected object.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomeRecommendUserCase_Factory implements Factory<HomeRecommendUserCase> {
  private final MembersInjector<HomeRecommendUserCase> homeRecommendUserCaseMembersInjector;

  /**
   * Only the provider is held, and its get is called anew for each use case built.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public HomeRecommendUserCase_Factory(
      MembersInjector<HomeRecommendUserCase> homeRecommendUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.homeRecommendUserCaseMembersInjector = homeRecommendUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public HomeRecommendUserCase get() {
    // The steps run in a fixed order. The three providers are queried left to right, the
    // constructor runs, and the members injector then works on the finished object before it is
    // returned.
    return MembersInjectors.injectMembers(
        homeRecommendUserCaseMembersInjector,
        new HomeRecommendUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  public static Factory<HomeRecommendUserCase> create(
      MembersInjector<HomeRecommendUserCase> homeRecommendUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    // Every call returns a separate factory object, even for identical arguments.
    return new HomeRecommendUserCase_Factory(
        homeRecommendUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
