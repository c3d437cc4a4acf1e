/*
 * Supplies RevockMessageUserCase objects through Dagger's Factory interface. get() obtains a
 * ThreadExecutor, a PostExecutionThread and a LiveRepository from its providers, builds the use
 * case, then runs the members injector over it and returns the same object. All four references
 * are final and set once in the constructor, so the factory holds no changing state.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RevockMessageUserCase_Factory implements Factory<RevockMessageUserCase> {
  /**
   * Applied after construction, so members it injects are written onto the built object and
   * override any value the constructor left in those fields.
   */
  private final MembersInjector<RevockMessageUserCase> revockMessageUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public RevockMessageUserCase_Factory(
      MembersInjector<RevockMessageUserCase> revockMessageUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.revockMessageUserCaseMembersInjector = revockMessageUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  /**
   * Each call builds a new use case. Java evaluates the provider calls left to right, executor
   * first, and whether those providers share instances is up to them.
   */
  @Override
  public RevockMessageUserCase get() {
    return MembersInjectors.injectMembers(
        revockMessageUserCaseMembersInjector,
        new RevockMessageUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Returns the same thing the public constructor would, exposed as Factory so callers need only
   * the interface type.
   */
  public static Factory<RevockMessageUserCase> create(
      MembersInjector<RevockMessageUserCase> revockMessageUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new RevockMessageUserCase_Factory(
        revockMessageUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
