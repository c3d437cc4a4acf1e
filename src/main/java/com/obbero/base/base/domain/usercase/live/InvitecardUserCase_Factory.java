/*
 * Creates InvitecardUserCase objects through Dagger's Factory contract. Dependencies arrive as
 * providers and are kept unresolved. Every get call fetches the thread executor, post-execution
 * thread and repository, constructs a new use case, and runs the members injector on it before
 * returning that same object.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InvitecardUserCase_Factory implements Factory<InvitecardUserCase> {
  /**
   * Only read in get, where it receives each freshly built use case.
   */
  private final MembersInjector<InvitecardUserCase> invitecardUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public InvitecardUserCase_Factory(
      MembersInjector<InvitecardUserCase> invitecardUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.invitecardUserCaseMembersInjector = invitecardUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public InvitecardUserCase get() {
    // Because the instance is always new, fields set on one returned use case do not appear on the
    // next, though both may share what the providers hand out.
    return MembersInjectors.injectMembers(
        invitecardUserCaseMembersInjector,
        new InvitecardUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  public static Factory<InvitecardUserCase> create(
      MembersInjector<InvitecardUserCase> invitecardUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    // Wraps the arguments in a new factory. Any provider or injector problem surfaces only when
    // get runs.
    return new InvitecardUserCase_Factory(
        invitecardUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
