/*
 * Dagger factory for AllMsgUserCase. Each get call takes an executor, a post-execution thread and
 * a repository from the providers, builds a new instance and runs the members injector over it.
 * The static create method bundles the four collaborators into a factory. Because every get
 * returns a new object, inputs stored with fill on one instance never reach another.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AllMsgUserCase_Factory implements Factory<AllMsgUserCase> {
  /**
   * Applied after construction to set any injectable members the constructor does not take.
   */
  private final MembersInjector<AllMsgUserCase> allMsgUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public AllMsgUserCase_Factory(
      MembersInjector<AllMsgUserCase> allMsgUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.allMsgUserCaseMembersInjector = allMsgUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  /**
   * The constructor runs first and member injection second, so injected fields are set on an
   * object that already exists, and that same object is returned.
   */
  @Override
  public AllMsgUserCase get() {
    return MembersInjectors.injectMembers(
        allMsgUserCaseMembersInjector,
        new AllMsgUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Takes no other action: the providers are stored and are only asked for values when get runs.
   */
  public static Factory<AllMsgUserCase> create(
      MembersInjector<AllMsgUserCase> allMsgUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new AllMsgUserCase_Factory(
        allMsgUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
