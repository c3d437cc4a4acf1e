/*
 * Dagger factory for FreeZoneUserCase. Each get() asks three providers for a thread executor, a
 * post-execution thread and a LiveRepository. It constructs the use case with them and passes the
 * object through the members injector, returning what that yields.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FreeZoneUserCase_Factory implements Factory<FreeZoneUserCase> {
  /**
   * Invoked on the finished instance, after the constructor has stored the repository.
   */
  private final MembersInjector<FreeZoneUserCase> freeZoneUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public FreeZoneUserCase_Factory(
      MembersInjector<FreeZoneUserCase> freeZoneUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.freeZoneUserCaseMembersInjector = freeZoneUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public FreeZoneUserCase get() {
    // Constructs a new instance on every call. The provider calls run left to right, matching the
    // constructor's parameter order.
    return MembersInjectors.injectMembers(
        freeZoneUserCaseMembersInjector,
        new FreeZoneUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Same outcome as invoking the public constructor directly.
   */
  public static Factory<FreeZoneUserCase> create(
      MembersInjector<FreeZoneUserCase> freeZoneUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new FreeZoneUserCase_Factory(freeZoneUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, liveRepositoryProvider);
  }
}
