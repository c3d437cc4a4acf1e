/*
 * Builds VerficationCodeUserCase objects for dependency injection. The factory keeps a members
 * injector and providers for a thread executor, a post-execution thread and MineRepository, all
 * set once by the constructor or by create. Each get() call resolves the three providers and
 * constructs a new use case from their values. It then lets the members injector finish the object
 * and returns it. Since no instance is stored, repeated get() calls give distinct objects.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VerficationCodeUserCase_Factory implements Factory<VerficationCodeUserCase> {
  /**
   * Used on each new use case after its constructor, never on a shared one.
   */
  private final MembersInjector<VerficationCodeUserCase> verficationCodeUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public VerficationCodeUserCase_Factory(
      MembersInjector<VerficationCodeUserCase> verficationCodeUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.verficationCodeUserCaseMembersInjector = verficationCodeUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public VerficationCodeUserCase get() {
    // Provider values are read fresh on every get(), so the use case takes whatever each provider
    // returns at that moment.
    return MembersInjectors.injectMembers(
        verficationCodeUserCaseMembersInjector,
        new VerficationCodeUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static shortcut that passes all four arguments to the constructor.
   */
  public static Factory<VerficationCodeUserCase> create(
      MembersInjector<VerficationCodeUserCase> verficationCodeUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new VerficationCodeUserCase_Factory(
        verficationCodeUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
