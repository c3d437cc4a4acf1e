/*
 * Dagger factory for FindTeacherMsgUserCase. It stores one members injector and three providers.
 * On each get() it asks the providers for a thread executor, a post-execution thread and a
 * LiveRepository, constructs the use case from them, then lets the members injector fill in any
 * injected members. The injector's return value is what callers receive.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FindTeacherMsgUserCase_Factory implements Factory<FindTeacherMsgUserCase> {
  /**
   * Runs on the instance created in get(), never before construction finishes.
   */
  private final MembersInjector<FindTeacherMsgUserCase> findTeacherMsgUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public FindTeacherMsgUserCase_Factory(
      MembersInjector<FindTeacherMsgUserCase> findTeacherMsgUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.findTeacherMsgUserCaseMembersInjector = findTeacherMsgUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public FindTeacherMsgUserCase get() {
    // No instance is cached: a fresh use case is built on every call. Argument evaluation goes
    // left to right, so the thread executor provider is asked first and the repository provider
    // last.
    return MembersInjectors.injectMembers(
        findTeacherMsgUserCaseMembersInjector,
        new FindTeacherMsgUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Static shortcut that gives the same result as the public constructor.
   */
  public static Factory<FindTeacherMsgUserCase> create(
      MembersInjector<FindTeacherMsgUserCase> findTeacherMsgUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new FindTeacherMsgUserCase_Factory(findTeacherMsgUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, liveRepositoryProvider);
  }
}
