/*
 * Supplies WeekSelectionUserCase instances through Dagger's Factory interface. The constructor
 * stores one members injector and three providers without resolving them. Each get call takes a
 * thread executor, a post-execution thread and a MineRepository from the providers, builds the use
 * case, then passes it through the members injector before handing it back.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WeekSelectionUserCase_Factory implements Factory<WeekSelectionUserCase> {
  /**
   * Applied after construction, so field injection sees the repository and executors already
   * assigned.
   */
  private final MembersInjector<WeekSelectionUserCase> weekSelectionUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public WeekSelectionUserCase_Factory(
      MembersInjector<WeekSelectionUserCase> weekSelectionUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.weekSelectionUserCaseMembersInjector = weekSelectionUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public WeekSelectionUserCase get() {
    return MembersInjectors.injectMembers(
        weekSelectionUserCaseMembersInjector,
        new WeekSelectionUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static equivalent of the constructor; it only wraps the arguments, and no provider is queried
   * until get runs.
   */
  public static Factory<WeekSelectionUserCase> create(
      MembersInjector<WeekSelectionUserCase> weekSelectionUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new WeekSelectionUserCase_Factory(
        weekSelectionUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
