/*
 * Creates NoCourseDataUserCase objects through Dagger's Factory interface. Construction only
 * stores the members injector and the three providers. Each get() asks the providers for an
 * executor, a post-execution thread and a repository, passes them to the injecting constructor,
 * and applies member injection before returning the object.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Keeps no instance between calls, so each get() result is a new use case, even if the injected
 * dependencies are shared.
 */
public final class NoCourseDataUserCase_Factory implements Factory<NoCourseDataUserCase> {
  /**
   * Runs after construction, so members it sets can rely on the repository field already being
   * assigned.
   */
  private final MembersInjector<NoCourseDataUserCase> noCourseDataUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public NoCourseDataUserCase_Factory(
      MembersInjector<NoCourseDataUserCase> noCourseDataUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.noCourseDataUserCaseMembersInjector = noCourseDataUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public NoCourseDataUserCase get() {
    // Arguments are evaluated left to right, so the executor provider is called first and the
    // repository provider last, once each per get().
    return MembersInjectors.injectMembers(
        noCourseDataUserCaseMembersInjector,
        new NoCourseDataUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static creation method equal to the constructor; the order of its parameters matches the order
   * of the fields.
   */
  public static Factory<NoCourseDataUserCase> create(
      MembersInjector<NoCourseDataUserCase> noCourseDataUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new NoCourseDataUserCase_Factory(
        noCourseDataUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
