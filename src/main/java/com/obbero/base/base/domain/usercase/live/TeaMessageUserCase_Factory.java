/*
 * Factory that produces TeaMessageUserCase objects. It stores three providers, for the thread
 * executor, the post-execution thread and the repository, along with a members injector. get()
 * builds the use case from the providers and returns it after member injection. create constructs
 * the factory from the same four arguments.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TeaMessageUserCase_Factory implements Factory<TeaMessageUserCase> {
  private final MembersInjector<TeaMessageUserCase> teaMessageUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  /**
   * Only stores references. No provider is called until get(), so building the factory creates no
   * dependency.
   */
  public TeaMessageUserCase_Factory(
      MembersInjector<TeaMessageUserCase> teaMessageUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.teaMessageUserCaseMembersInjector = teaMessageUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public TeaMessageUserCase get() {
    // Provider values are fetched fresh for each call, so two use cases from this factory share
    // objects only if the providers return shared ones.
    return MembersInjectors.injectMembers(
        teaMessageUserCaseMembersInjector,
        new TeaMessageUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  public static Factory<TeaMessageUserCase> create(
      MembersInjector<TeaMessageUserCase> teaMessageUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new TeaMessageUserCase_Factory(
        teaMessageUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
