/*
 * Produces NoCourseDownUserCase objects through Dagger's Factory interface. Four final handles are
 * stored once. Each get() requests one value from each provider, builds the use case through its
 * injecting constructor, then applies member injection and returns the result.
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
 * No memoisation happens here, so repeated get() calls give distinct objects; sharing of
 * dependencies is up to the providers.
 */
public final class NoCourseDownUserCase_Factory implements Factory<NoCourseDownUserCase> {
  /**
   * Applied to the already-constructed instance, so member injection comes after constructor
   * injection.
   */
  private final MembersInjector<NoCourseDownUserCase> noCourseDownUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public NoCourseDownUserCase_Factory(
      MembersInjector<NoCourseDownUserCase> noCourseDownUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.noCourseDownUserCaseMembersInjector = noCourseDownUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public NoCourseDownUserCase get() {
    // The providers are called in the order executor, post-execution thread, repository, with one
    // call each per get().
    return MembersInjectors.injectMembers(
        noCourseDownUserCaseMembersInjector,
        new NoCourseDownUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static equivalent of the constructor that keeps the same parameter order.
   */
  public static Factory<NoCourseDownUserCase> create(
      MembersInjector<NoCourseDownUserCase> noCourseDownUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new NoCourseDownUserCase_Factory(
        noCourseDownUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
