/*
 * Creates HomeRecommendPageUserCase objects on demand for Dagger. The constructor arguments are
 * only providers and an injector, so no executor or repository is fetched until get is called. get
 * then resolves each provider once, builds the use case and passes it through the members
 * injector, returning that same object.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomeRecommendPageUserCase_Factory implements Factory<HomeRecommendPageUserCase> {
  /**
   * Used only inside get, after the constructor has finished.
   */
  private final MembersInjector<HomeRecommendPageUserCase> homeRecommendPageUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public HomeRecommendPageUserCase_Factory(
      MembersInjector<HomeRecommendPageUserCase> homeRecommendPageUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.homeRecommendPageUserCaseMembersInjector = homeRecommendPageUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public HomeRecommendPageUserCase get() {
    // A new use case is built on every call, so any sharing or scoping has to come from the
    // providers, not from this factory.
    return MembersInjectors.injectMembers(
        homeRecommendPageUserCaseMembersInjector,
        new HomeRecommendPageUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  public static Factory<HomeRecommendPageUserCase> create(
      MembersInjector<HomeRecommendPageUserCase> homeRecommendPageUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    // create adds no logic beyond the public constructor. Both yield a factory that keeps the
    // given references as they are.
    return new HomeRecommendPageUserCase_Factory(
        homeRecommendPageUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
