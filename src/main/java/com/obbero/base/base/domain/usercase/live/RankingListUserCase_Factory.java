/*
 * Supplies RankingListUserCase objects through Dagger's Factory interface. get() draws a
 * ThreadExecutor, a PostExecutionThread and a LiveRepository from its providers, constructs the
 * use case, then runs the members injector over it before returning it. The four collaborators are
 * fixed when the factory is built, and no other state is kept.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RankingListUserCase_Factory implements Factory<RankingListUserCase> {
  /**
   * Runs after construction, so any members it sets are written onto the finished object and can
   * replace values the constructor stored.
   */
  private final MembersInjector<RankingListUserCase> rankingListUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public RankingListUserCase_Factory(
      MembersInjector<RankingListUserCase> rankingListUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.rankingListUserCaseMembersInjector = rankingListUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  /**
   * Every call yields a new RankingListUserCase. The provider calls run left to right, executor
   * first, and each provider decides for itself whether it returns a fresh or a shared object.
   */
  @Override
  public RankingListUserCase get() {
    return MembersInjectors.injectMembers(
        rankingListUserCaseMembersInjector,
        new RankingListUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Equivalent to calling the constructor, returned as Factory so the wiring code depends only on
   * the interface.
   */
  public static Factory<RankingListUserCase> create(
      MembersInjector<RankingListUserCase> rankingListUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new RankingListUserCase_Factory(
        rankingListUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
