/*
 * Builds CountUserCase objects for Dagger's object graph. Each call to get() pulls a thread
 * executor, a post-execution thread and a LiveRepository from the stored providers. It passes them
 * to the @Inject constructor, then runs the members injector on the new object. create() only
 * stores the providers for later calls.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CountUserCase_Factory implements Factory<CountUserCase> {
  /**
   * Run on each new instance after construction, to set any injected members beyond the
   * constructor arguments.
   */
  private final MembersInjector<CountUserCase> countUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public CountUserCase_Factory(
      MembersInjector<CountUserCase> countUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.countUserCaseMembersInjector = countUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public CountUserCase get() {
    // Every call returns a new CountUserCase, asking each provider once. Member injection comes
    // second because it needs the constructed object, which injectMembers returns.
    return MembersInjectors.injectMembers(
        countUserCaseMembersInjector,
        new CountUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  public static Factory<CountUserCase> create(
      MembersInjector<CountUserCase> countUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    // Does the same as the constructor; no provider is called here.
    return new CountUserCase_Factory(
        countUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
