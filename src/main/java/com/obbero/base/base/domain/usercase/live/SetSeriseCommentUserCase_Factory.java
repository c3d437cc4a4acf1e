/*
 * Supplies SetSeriseCommentUserCase objects to the dependency graph. get() is the only place a use
 * case is made here. It asks each stored provider for its current value, builds the use case from
 * those values, and then lets the members injector finish it. The static create method is a thin
 * wrapper around the constructor.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SetSeriseCommentUserCase_Factory implements Factory<SetSeriseCommentUserCase> {
  /**
   * Used once per get() call, and only on the freshly built instance.
   */
  private final MembersInjector<SetSeriseCommentUserCase> setSeriseCommentUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Queried on every get(), so each use case receives whatever repository this binding yields at
   * that moment.
   */
  private final Provider<LiveRepository> liveRepositoryProvider;

  public SetSeriseCommentUserCase_Factory(
      MembersInjector<SetSeriseCommentUserCase> setSeriseCommentUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.setSeriseCommentUserCaseMembersInjector = setSeriseCommentUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public SetSeriseCommentUserCase get() {
    // If any provider throws, the exception leaves get() before the use case is built or injected,
    // because provider values are fetched as constructor arguments first.
    return MembersInjectors.injectMembers(
        setSeriseCommentUserCaseMembersInjector,
        new SetSeriseCommentUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  public static Factory<SetSeriseCommentUserCase> create(
      MembersInjector<SetSeriseCommentUserCase> setSeriseCommentUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new SetSeriseCommentUserCase_Factory(
        setSeriseCommentUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
