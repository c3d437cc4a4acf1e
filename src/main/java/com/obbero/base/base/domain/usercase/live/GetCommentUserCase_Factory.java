/*
 * Dagger factory for GetCommentUserCase. On every get() it obtains a thread executor, a
 * post-execution thread and a LiveRepository from its providers and constructs the use case. The
 * result goes through the members injector, whose return value is handed back.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetCommentUserCase_Factory implements Factory<GetCommentUserCase> {
  /**
   * Applied to each instance only after its constructor has completed.
   */
  private final MembersInjector<GetCommentUserCase> getCommentUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public GetCommentUserCase_Factory(
      MembersInjector<GetCommentUserCase> getCommentUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.getCommentUserCaseMembersInjector = getCommentUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public GetCommentUserCase get() {
    // A fresh object per call; the providers are asked in order thread executor, post-execution
    // thread, repository, as Java evaluates arguments left to right.
    return MembersInjectors.injectMembers(
        getCommentUserCaseMembersInjector,
        new GetCommentUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Produces the same factory the constructor would.
   */
  public static Factory<GetCommentUserCase> create(
      MembersInjector<GetCommentUserCase> getCommentUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new GetCommentUserCase_Factory(getCommentUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, liveRepositoryProvider);
  }
}
