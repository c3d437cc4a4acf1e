/*
 * Provides NoCourseDSCase objects through Dagger's Factory interface. The members injector and the
 * three providers are kept as final fields. Each get() builds a new use case from fresh provider
 * calls and then runs member injection on it before returning it.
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
 * Without caching, get() returns a separate use case every time; whether the repository or
 * executors are shared depends on the providers.
 */
public final class NoCourseDSCase_Factory implements Factory<NoCourseDSCase> {
  /**
   * Used only once the object exists, because member injection needs a built instance.
   */
  private final MembersInjector<NoCourseDSCase> noCourseDSCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public NoCourseDSCase_Factory(
      MembersInjector<NoCourseDSCase> noCourseDSCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.noCourseDSCaseMembersInjector = noCourseDSCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public NoCourseDSCase get() {
    // The three providers are called in argument order, one time each, and the object returned is
    // the one the injector processed.
    return MembersInjectors.injectMembers(
        noCourseDSCaseMembersInjector,
        new NoCourseDSCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static alternative to the constructor that takes the same arguments in the same order.
   */
  public static Factory<NoCourseDSCase> create(
      MembersInjector<NoCourseDSCase> noCourseDSCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new NoCourseDSCase_Factory(
        noCourseDSCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
