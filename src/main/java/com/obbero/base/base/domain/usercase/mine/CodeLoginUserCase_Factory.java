/*
 * Produces CodeLoginUserCase instances for Dagger. The constructor only keeps references. get()
 * later pulls the executor, the post-execution thread and the repository from their providers and
 * creates the use case with them. It then lets the members injector act on that object and returns
 * it.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CodeLoginUserCase_Factory
    implements Factory<CodeLoginUserCase> {
  /**
   * Runs after construction on each object that get() creates.
   */
  private final MembersInjector<CodeLoginUserCase> codeLoginUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public CodeLoginUserCase_Factory(
      MembersInjector<CodeLoginUserCase> codeLoginUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {  
    this.codeLoginUserCaseMembersInjector = codeLoginUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  /**
   * The providers are called on every invocation, so each result is a separate use case.
   */
  @Override
  public CodeLoginUserCase get() {    
    return MembersInjectors.injectMembers(
        codeLoginUserCaseMembersInjector,
        new CodeLoginUserCase(
            threadExecutorProvider.get(), 
            postExecutionThreadProvider.get(), 
            mineRepositoryProvider.get()));
  }

  /**
   * Static wrapper around the constructor, taking the same arguments in the same order.
   */
  public static Factory<CodeLoginUserCase> create(
      MembersInjector<CodeLoginUserCase> codeLoginUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {  
    return new CodeLoginUserCase_Factory(codeLoginUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, mineRepositoryProvider);
  }
}
