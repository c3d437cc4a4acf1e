/*
 * Supplies MySeriesListUserCase objects to Dagger from a stored members injector and three
 * providers. The constructor and create only store these. The work happens in get, which
 * constructs the use case from fresh provider values and then applies member injection to it.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MySeriesListUserCase_Factory implements Factory<MySeriesListUserCase> {
  private final MembersInjector<MySeriesListUserCase> mySeriesListUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public MySeriesListUserCase_Factory(
      MembersInjector<MySeriesListUserCase> mySeriesListUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.mySeriesListUserCaseMembersInjector = mySeriesListUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public MySeriesListUserCase get() {
    // No instance is kept between calls, so every get yields a separate use case. The thread
    // executor, post-execution thread and repository are fetched in that order to match the
    // constructor, and injectMembers returns the same object it received once the injector has
    // run.
    return MembersInjectors.injectMembers(
        mySeriesListUserCaseMembersInjector,
        new MySeriesListUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * This static wrapper calls the constructor with the same arguments in the same order, returning
   * the factory as a Factory.
   */
  public static Factory<MySeriesListUserCase> create(
      MembersInjector<MySeriesListUserCase> mySeriesListUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new MySeriesListUserCase_Factory(
        mySeriesListUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
