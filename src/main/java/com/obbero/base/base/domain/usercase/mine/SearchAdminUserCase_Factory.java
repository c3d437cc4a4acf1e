/*
 * Provides SearchAdminUserCase objects for injection. The constructor holds a members injector and
 * providers for the thread executor, the post-execution thread and MineRepository. Each get()
 * obtains one value from each provider, builds a new use case from them, applies the members
 * injector and returns it. Nothing is cached, so successive calls give distinct objects.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchAdminUserCase_Factory implements Factory<SearchAdminUserCase> {
  /**
   * Applied only after construction, so member injection works on a use case whose constructor has
   * already run.
   */
  private final MembersInjector<SearchAdminUserCase> searchAdminUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public SearchAdminUserCase_Factory(
      MembersInjector<SearchAdminUserCase> searchAdminUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.searchAdminUserCaseMembersInjector = searchAdminUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public SearchAdminUserCase get() {
    // With left-to-right argument evaluation, the thread executor provider is queried first and
    // the repository provider last, once each per call.
    return MembersInjectors.injectMembers(
        searchAdminUserCaseMembersInjector,
        new SearchAdminUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static helper that calls the constructor with the same arguments and exposes the result as a
   * Factory.
   */
  public static Factory<SearchAdminUserCase> create(
      MembersInjector<SearchAdminUserCase> searchAdminUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new SearchAdminUserCase_Factory(
        searchAdminUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
