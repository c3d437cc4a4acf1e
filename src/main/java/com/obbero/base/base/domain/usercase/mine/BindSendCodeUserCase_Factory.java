/*
 * Supplies BindSendCodeUserCase objects through Dagger's Factory interface. The constructor only
 * stores four providers, and nothing is resolved until get() runs. get() fetches the executor, the
 * post-execution thread and the repository, builds the use case with them, then hands it to the
 * members injector before returning it.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BindSendCodeUserCase_Factory
    implements Factory<BindSendCodeUserCase> {
  /**
   * Runs after construction, so any member injection sees a fully built object.
   */
  private final MembersInjector<BindSendCodeUserCase> bindSendCodeUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public BindSendCodeUserCase_Factory(
      MembersInjector<BindSendCodeUserCase> bindSendCodeUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {  
    this.bindSendCodeUserCaseMembersInjector = bindSendCodeUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  /**
   * Each call makes a new instance and calls every provider once, so calls share an instance only
   * if a provider itself returns a shared one.
   */
  @Override
  public BindSendCodeUserCase get() {    
    return MembersInjectors.injectMembers(
        bindSendCodeUserCaseMembersInjector,
        new BindSendCodeUserCase(
            threadExecutorProvider.get(), 
            postExecutionThreadProvider.get(), 
            mineRepositoryProvider.get()));
  }

  /**
   * Static twin of the constructor; it adds no checks.
   */
  public static Factory<BindSendCodeUserCase> create(
      MembersInjector<BindSendCodeUserCase> bindSendCodeUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {  
    return new BindSendCodeUserCase_Factory(bindSendCodeUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, mineRepositoryProvider);
  }
}
