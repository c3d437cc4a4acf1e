/*
 * Supplies NoMineSMSCodeUserCase objects through Dagger's Factory interface. get() asks its three
 * providers for a ThreadExecutor, a PostExecutionThread and a MineRepository, builds the use case
 * from them, then runs the members injector over the new object and returns it. The factory holds
 * only these four final references and keeps nothing between calls.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoMineSMSCodeUserCase_Factory implements Factory<NoMineSMSCodeUserCase> {
  /**
   * Applied only after the constructor has finished, so whatever it injects lands on an already
   * built use case and can overwrite values the constructor set.
   */
  private final MembersInjector<NoMineSMSCodeUserCase> noMineSMSCodeUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public NoMineSMSCodeUserCase_Factory(
      MembersInjector<NoMineSMSCodeUserCase> noMineSMSCodeUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.noMineSMSCodeUserCaseMembersInjector = noMineSMSCodeUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  /**
   * Each call constructs a new use case. Java evaluates the three provider calls left to right, so
   * the executor is fetched first. The providers themselves may still hand back shared objects.
   */
  @Override
  public NoMineSMSCodeUserCase get() {
    return MembersInjectors.injectMembers(
        noMineSMSCodeUserCaseMembersInjector,
        new NoMineSMSCodeUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Gives the same result as the public constructor, but typed as Factory so callers wiring the
   * graph need not name this class.
   */
  public static Factory<NoMineSMSCodeUserCase> create(
      MembersInjector<NoMineSMSCodeUserCase> noMineSMSCodeUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new NoMineSMSCodeUserCase_Factory(
        noMineSMSCodeUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
