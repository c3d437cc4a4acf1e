/*
 * Dagger factory for BuyCoursePleaseUserCase. Each get call takes the thread executor, the
 * post-execution thread and the repository from their providers, passes them to the constructor
 * and then applies the members injector. The static create method wraps the same four
 * collaborators in a new factory. A new use case comes out of every get, which keeps the eight
 * filled inputs of one caller apart from those of any other.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BuyCoursePleaseUserCase_Factory implements Factory<BuyCoursePleaseUserCase> {
  /**
   * Sets injectable members once the constructor has finished, so it needs a complete object.
   */
  private final MembersInjector<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public BuyCoursePleaseUserCase_Factory(
      MembersInjector<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.buyCoursePleaseUserCaseMembersInjector = buyCoursePleaseUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  /**
   * Construction happens before member injection, and the injector returns the object it was
   * given, so callers receive the injected instance.
   */
  @Override
  public BuyCoursePleaseUserCase get() {
    return MembersInjectors.injectMembers(
        buyCoursePleaseUserCaseMembersInjector,
        new BuyCoursePleaseUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Does no work beyond calling the constructor; the providers are first used inside get.
   */
  public static Factory<BuyCoursePleaseUserCase> create(
      MembersInjector<BuyCoursePleaseUserCase> buyCoursePleaseUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new BuyCoursePleaseUserCase_Factory(
        buyCoursePleaseUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
