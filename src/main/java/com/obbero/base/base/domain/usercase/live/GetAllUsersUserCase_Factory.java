/*
 * Dagger factory building GetAllUsersUserCase. It keeps a members injector plus providers for a
 * thread executor, a post-execution thread and a LiveRepository. get() pulls one value from each
 * provider and calls the constructor. It then returns the object after the members injector has
 * processed it.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetAllUsersUserCase_Factory implements Factory<GetAllUsersUserCase> {
  /**
   * Runs against the constructed object, so any injected members are set after the constructor's
   * own assignments.
   */
  private final MembersInjector<GetAllUsersUserCase> getAllUsersUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public GetAllUsersUserCase_Factory(
      MembersInjector<GetAllUsersUserCase> getAllUsersUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.getAllUsersUserCaseMembersInjector = getAllUsersUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public GetAllUsersUserCase get() {
    // Nothing is reused between calls, so each get() yields a separate use case. Providers are
    // evaluated left to right, thread executor first.
    return MembersInjectors.injectMembers(
        getAllUsersUserCaseMembersInjector,
        new GetAllUsersUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Static entry point that wraps the constructor with identical arguments.
   */
  public static Factory<GetAllUsersUserCase> create(
      MembersInjector<GetAllUsersUserCase> getAllUsersUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new GetAllUsersUserCase_Factory(getAllUsersUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, liveRepositoryProvider);
  }
}
