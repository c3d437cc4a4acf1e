/*
 * Produces NoMineInfoPageUserCase objects. A members injector and three providers are captured
 * once, directly or via create(). Each get() obtains a thread executor, a post-execution thread
 * and a MineRepository from those providers, constructs a fresh use case, and then runs member
 * injection on it before it is returned.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoMineInfoPageUserCase_Factory implements Factory<NoMineInfoPageUserCase> {
  /**
   * Runs on each instance that get() builds, after construction.
   */
  private final MembersInjector<NoMineInfoPageUserCase> noMineInfoPageUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public NoMineInfoPageUserCase_Factory(
      MembersInjector<NoMineInfoPageUserCase> noMineInfoPageUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.noMineInfoPageUserCaseMembersInjector = noMineInfoPageUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public NoMineInfoPageUserCase get() {
    // The three providers are called once each per get(), in parameter order. injectMembers
    // applies the injector and returns the identical object. Because nothing is cached, separate
    // get() calls yield separate use cases.
    return MembersInjectors.injectMembers(
        noMineInfoPageUserCaseMembersInjector,
        new NoMineInfoPageUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static form of the constructor. It passes its four arguments through unchecked.
   */
  public static Factory<NoMineInfoPageUserCase> create(
      MembersInjector<NoMineInfoPageUserCase> noMineInfoPageUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new NoMineInfoPageUserCase_Factory(
        noMineInfoPageUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
