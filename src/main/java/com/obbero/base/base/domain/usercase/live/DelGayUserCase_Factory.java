/*
 * Produces DelGayUserCase instances. Storing the four collaborators resolves nothing. On each get,
 * the factory pulls the executors and repository from their providers, constructs a new use case,
 * and runs member injection on it before returning it. The result is a separate instance per call,
 * while sharing of the underlying dependencies depends on how each provider behaves.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DelGayUserCase_Factory implements Factory<DelGayUserCase> {
  /**
   * Runs after construction to fill any injectable fields or methods of the new DelGayUserCase.
   */
  private final MembersInjector<DelGayUserCase> delGayUserCaseMembersInjector;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<LiveRepository> liveRepositoryProvider;

  public DelGayUserCase_Factory(
      MembersInjector<DelGayUserCase> delGayUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.delGayUserCaseMembersInjector = delGayUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public DelGayUserCase get() {
    // The repository provider is asked last, after both executor providers, and the injected
    // instance is what get returns.
    return MembersInjectors.injectMembers(
        delGayUserCaseMembersInjector,
        new DelGayUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Equivalent to the constructor, returning the factory through its interface type without
   * touching any provider.
   */
  public static Factory<DelGayUserCase> create(
      MembersInjector<DelGayUserCase> delGayUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new DelGayUserCase_Factory(
        delGayUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
