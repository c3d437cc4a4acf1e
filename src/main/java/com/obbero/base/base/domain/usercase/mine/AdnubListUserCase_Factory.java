/*
 * Dagger factory for AdnubListUserCase. It keeps a members injector and providers for the thread
 * executor, the post-execution thread and MineRepository. Each get builds a new use case from
 * fresh provider lookups, applies member injection, and returns the object. The class caches
 * nothing and makes no provider call until get runs.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AdnubListUserCase_Factory implements Factory<AdnubListUserCase> {
  /**
   * Completes injection on each new AdnubListUserCase after its constructor has run.
   */
  private final MembersInjector<AdnubListUserCase> adnubListUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public AdnubListUserCase_Factory(
      MembersInjector<AdnubListUserCase> adnubListUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.adnubListUserCaseMembersInjector = adnubListUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public AdnubListUserCase get() {
    // Each call asks all three providers, in constructor-argument order, before building the
    // object. That object is then passed through the injector and returned.
    return MembersInjectors.injectMembers(
        adnubListUserCaseMembersInjector,
        new AdnubListUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static creation method. It only stores the arguments in a new factory.
   */
  public static Factory<AdnubListUserCase> create(
      MembersInjector<AdnubListUserCase> adnubListUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new AdnubListUserCase_Factory(
        adnubListUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
