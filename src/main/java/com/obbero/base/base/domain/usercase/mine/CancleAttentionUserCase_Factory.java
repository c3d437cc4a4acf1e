/*
 * Makes CancleAttentionUserCase objects for Dagger. Creating the factory resolves nothing, since
 * the injector and the three providers are only stored. On get(), the executor, post-execution
 * thread and repository providers each supply one value. The use case is built from them, and
 * member injection runs on it before it is handed back.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CancleAttentionUserCase_Factory
    implements Factory<CancleAttentionUserCase> {
  /**
   * Must see a constructed object, which is why get() builds first and injects second.
   */
  private final MembersInjector<CancleAttentionUserCase> cancleAttentionUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public CancleAttentionUserCase_Factory(
      MembersInjector<CancleAttentionUserCase> cancleAttentionUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {  
    this.cancleAttentionUserCaseMembersInjector = cancleAttentionUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  /**
   * Returns a fresh instance per call; any sharing depends on what the providers return.
   */
  @Override
  public CancleAttentionUserCase get() {    
    return MembersInjectors.injectMembers(
        cancleAttentionUserCaseMembersInjector,
        new CancleAttentionUserCase(
            threadExecutorProvider.get(), 
            postExecutionThreadProvider.get(), 
            mineRepositoryProvider.get()));
  }

  /**
   * Static form of the constructor, taking the same four arguments.
   */
  public static Factory<CancleAttentionUserCase> create(
      MembersInjector<CancleAttentionUserCase> cancleAttentionUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {  
    return new CancleAttentionUserCase_Factory(cancleAttentionUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, mineRepositoryProvider);
  }
}
