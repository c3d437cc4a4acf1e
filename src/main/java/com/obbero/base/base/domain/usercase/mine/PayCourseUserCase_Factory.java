/*
 * Produces PayCourseUserCase objects for injection. Four collaborators are held: a members
 * injector and providers for the two executors and the repository. Each get() call draws a value
 * from each provider, constructs a new use case from them and applies the members injector to it
 * before returning. Every call therefore returns a separate instance.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PayCourseUserCase_Factory implements Factory<PayCourseUserCase> {
  /**
   * Used only after construction, so any members it injects are set on a use case whose
   * constructor has already run.
   */
  private final MembersInjector<PayCourseUserCase> payCourseUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public PayCourseUserCase_Factory(
      MembersInjector<PayCourseUserCase> payCourseUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.payCourseUserCaseMembersInjector = payCourseUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public PayCourseUserCase get() {
    // With left-to-right argument evaluation, the three providers are each queried once per call
    // in the order thread executor, post-execution thread, repository.
    return MembersInjectors.injectMembers(
        payCourseUserCaseMembersInjector,
        new PayCourseUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static helper that calls the constructor directly and exposes the result through the Factory
   * interface.
   */
  public static Factory<PayCourseUserCase> create(
      MembersInjector<PayCourseUserCase> payCourseUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new PayCourseUserCase_Factory(
        payCourseUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
