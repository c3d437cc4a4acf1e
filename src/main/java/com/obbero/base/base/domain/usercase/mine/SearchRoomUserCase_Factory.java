/*
 * Supplies SearchRoomUserCase instances to dependency injection. The constructor stores one
 * members injector and three providers. Each get() pulls a thread executor, a post-execution
 * thread and a MineRepository from those providers and passes them to the SearchRoomUserCase
 * constructor. It then runs the members injector on the new object before returning it. create is
 * a static route to the same constructor. The factory keeps no built instance, so every get() call
 * constructs a fresh use case.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchRoomUserCase_Factory implements Factory<SearchRoomUserCase> {
  /**
   * Applied after construction, so any member injection sees an object whose constructor has
   * already run.
   */
  private final MembersInjector<SearchRoomUserCase> searchRoomUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public SearchRoomUserCase_Factory(
      MembersInjector<SearchRoomUserCase> searchRoomUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.searchRoomUserCaseMembersInjector = searchRoomUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public SearchRoomUserCase get() {
    return MembersInjectors.injectMembers(
        searchRoomUserCaseMembersInjector,
        new SearchRoomUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  public static Factory<SearchRoomUserCase> create(
      MembersInjector<SearchRoomUserCase> searchRoomUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new SearchRoomUserCase_Factory(
        searchRoomUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
