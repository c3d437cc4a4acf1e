/*
 * Builds EndLiveUserCase instances lazily. Creating the factory only records the injector and
 * providers. Each get call fetches the thread executor, post-execution thread and repository,
 * constructs the use case with them, and then applies member injection before returning it. Calls
 * never return the same use case twice, though the providers decide whether the dependencies
 * inside are shared.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EndLiveUserCase_Factory implements Factory<EndLiveUserCase> {
  /**
   * Applied to the new EndLiveUserCase after construction so that any injectable fields or methods
   * are filled last.
   */
  private final MembersInjector<EndLiveUserCase> endLiveUserCaseMembersInjector;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<LiveRepository> liveRepositoryProvider;

  public EndLiveUserCase_Factory(
      MembersInjector<EndLiveUserCase> endLiveUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.endLiveUserCaseMembersInjector = endLiveUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public EndLiveUserCase get() {
    // Arguments come from the providers in constructor order, and injectMembers hands back the
    // same instance.
    return MembersInjectors.injectMembers(
        endLiveUserCaseMembersInjector,
        new EndLiveUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Wraps the constructor behind a static method that returns the Factory interface, without
   * calling any provider.
   */
  public static Factory<EndLiveUserCase> create(
      MembersInjector<EndLiveUserCase> endLiveUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new EndLiveUserCase_Factory(
        endLiveUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
