/*
 * Builds ClearScreenUserCase objects for Dagger's object graph. The graph hands this factory a
 * members injector and three providers. Each call to get() pulls a thread executor, a
 * post-execution thread and a LiveRepository from those providers and passes them to the
 * constructor. It then runs the members injector on the new object before returning it.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ClearScreenUserCase_Factory implements Factory<ClearScreenUserCase> {
  /**
   * Applied after the constructor runs, so any injected fields or methods of ClearScreenUserCase
   * are filled in on top of its constructor arguments.
   */
  private final MembersInjector<ClearScreenUserCase> clearScreenUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public ClearScreenUserCase_Factory(
      MembersInjector<ClearScreenUserCase> clearScreenUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.clearScreenUserCaseMembersInjector = clearScreenUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public ClearScreenUserCase get() {
    // Each call makes a new ClearScreenUserCase and asks each provider once. Member injection
    // needs the finished object, so it runs after construction, and injectMembers returns that
    // same object.
    return MembersInjectors.injectMembers(
        clearScreenUserCaseMembersInjector,
        new ClearScreenUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  public static Factory<ClearScreenUserCase> create(
      MembersInjector<ClearScreenUserCase> clearScreenUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    // Does the same as the constructor. The providers are only stored here, not called, so no
    // dependency is resolved until get() runs.
    return new ClearScreenUserCase_Factory(
        clearScreenUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
