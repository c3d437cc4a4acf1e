/*
 * Dagger factory that builds FindLastMsgUserCase objects. Each get() call pulls a thread executor,
 * a post-execution thread and a LiveRepository from the stored providers and passes them to the
 * constructor. It then runs the members injector on the new object before returning it. The static
 * create method and the public constructor set up the same factory.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FindLastMsgUserCase_Factory implements Factory<FindLastMsgUserCase> {
  /**
   * Applied only after the constructor returns, so member injection works on a fully built object.
   */
  private final MembersInjector<FindLastMsgUserCase> findLastMsgUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public FindLastMsgUserCase_Factory(
      MembersInjector<FindLastMsgUserCase> findLastMsgUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.findLastMsgUserCaseMembersInjector = findLastMsgUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public FindLastMsgUserCase get() {
    // Every call constructs a new use case. The three providers are queried in
    // constructor-argument order, left to right.
    return MembersInjectors.injectMembers(
        findLastMsgUserCaseMembersInjector,
        new FindLastMsgUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Equivalent to calling the public constructor with the same four arguments.
   */
  public static Factory<FindLastMsgUserCase> create(
      MembersInjector<FindLastMsgUserCase> findLastMsgUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new FindLastMsgUserCase_Factory(findLastMsgUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, liveRepositoryProvider);
  }
}
