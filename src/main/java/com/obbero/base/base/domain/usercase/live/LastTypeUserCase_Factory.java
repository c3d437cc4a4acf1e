/*
 * Supplies LastTypeUserCase objects. The constructor or create() stores one members injector and
 * three providers. Each get() pulls a thread executor, a post-execution thread and a
 * LiveRepository from those providers, builds a new use case from them, and runs member injection
 * on it before returning it.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LastTypeUserCase_Factory implements Factory<LastTypeUserCase> {
  /**
   * Applied to each new instance in get() after its constructor has run.
   */
  private final MembersInjector<LastTypeUserCase> lastTypeUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public LastTypeUserCase_Factory(
      MembersInjector<LastTypeUserCase> lastTypeUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.lastTypeUserCaseMembersInjector = lastTypeUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public LastTypeUserCase get() {
    // Each provider is called once per get(), in constructor-argument order. injectMembers applies
    // the injector to the new object and returns that same object. No instance is kept, so every
    // call yields a new use case.
    return MembersInjectors.injectMembers(
        lastTypeUserCaseMembersInjector,
        new LastTypeUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Static shortcut with the same effect as the constructor. It does not check its arguments.
   */
  public static Factory<LastTypeUserCase> create(
      MembersInjector<LastTypeUserCase> lastTypeUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new LastTypeUserCase_Factory(
        lastTypeUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
