/*
 * Supplies SendCommentUserCase objects through Dagger's Factory interface. get() asks its
 * providers for a ThreadExecutor, a PostExecutionThread and a LiveRepository, builds the use case
 * with them, then runs the members injector on it and returns it. Its four collaborators are final
 * and fixed when the factory is created.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SendCommentUserCase_Factory implements Factory<SendCommentUserCase> {
  /**
   * Runs once construction is done, so any members it injects are set on the finished use case and
   * win over values the constructor wrote.
   */
  private final MembersInjector<SendCommentUserCase> sendCommentUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public SendCommentUserCase_Factory(
      MembersInjector<SendCommentUserCase> sendCommentUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.sendCommentUserCaseMembersInjector = sendCommentUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  /**
   * Each call yields a new SendCommentUserCase. Provider calls are evaluated left to right,
   * executor first, and each provider may hand back a shared instance.
   */
  @Override
  public SendCommentUserCase get() {
    return MembersInjectors.injectMembers(
        sendCommentUserCaseMembersInjector,
        new SendCommentUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Same result as the public constructor, returned as Factory for code that assembles the graph.
   */
  public static Factory<SendCommentUserCase> create(
      MembersInjector<SendCommentUserCase> sendCommentUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new SendCommentUserCase_Factory(
        sendCommentUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
