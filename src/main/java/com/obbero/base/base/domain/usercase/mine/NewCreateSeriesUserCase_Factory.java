/*
 * Supplies NewCreateSeriesUserCase objects to Dagger. The stored members injector and three
 * providers are fixed at construction. Each get builds a use case from current provider values and
 * applies member injection to it. create offers the same construction as a static method.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NewCreateSeriesUserCase_Factory implements Factory<NewCreateSeriesUserCase> {
  private final MembersInjector<NewCreateSeriesUserCase> newCreateSeriesUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public NewCreateSeriesUserCase_Factory(
      MembersInjector<NewCreateSeriesUserCase> newCreateSeriesUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.newCreateSeriesUserCaseMembersInjector = newCreateSeriesUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public NewCreateSeriesUserCase get() {
    // A new use case is built on every call. The constructor receives the thread executor,
    // post-execution thread and repository in that order, and injectMembers runs the stored
    // injector on that object before returning it. Any sharing of the three dependencies between
    // instances comes from the providers' own scoping, not from this factory.
    return MembersInjectors.injectMembers(
        newCreateSeriesUserCaseMembersInjector,
        new NewCreateSeriesUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Same arguments, same order as the constructor; only the declared return type differs.
   */
  public static Factory<NewCreateSeriesUserCase> create(
      MembersInjector<NewCreateSeriesUserCase> newCreateSeriesUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new NewCreateSeriesUserCase_Factory(
        newCreateSeriesUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
