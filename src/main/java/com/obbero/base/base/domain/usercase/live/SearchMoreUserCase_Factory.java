/*
 * Supplies SearchMoreUserCase objects through Dagger's Factory interface. get() pulls a
 * ThreadExecutor, a PostExecutionThread and a LiveRepository from its providers, constructs the
 * use case, then passes it through the members injector before returning it. The factory keeps
 * just these four final references.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchMoreUserCase_Factory implements Factory<SearchMoreUserCase> {
  /**
   * Runs after the constructor, so its injected members land on an already built object and can
   * replace values set during construction.
   */
  private final MembersInjector<SearchMoreUserCase> searchMoreUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public SearchMoreUserCase_Factory(
      MembersInjector<SearchMoreUserCase> searchMoreUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.searchMoreUserCaseMembersInjector = searchMoreUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  /**
   * Every call returns a newly constructed use case. The providers are queried left to right,
   * executor first, and any of them may return an instance it shares.
   */
  @Override
  public SearchMoreUserCase get() {
    return MembersInjectors.injectMembers(
        searchMoreUserCaseMembersInjector,
        new SearchMoreUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Equivalent to the public constructor, but returned as Factory so wiring code depends only on
   * that interface.
   */
  public static Factory<SearchMoreUserCase> create(
      MembersInjector<SearchMoreUserCase> searchMoreUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new SearchMoreUserCase_Factory(
        searchMoreUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
