/*
 * Creates BindingPhoneUserCase instances on demand for Dagger. Construction only keeps the members
 * injector and three providers. The work waits for get(), which resolves the three dependencies,
 * calls the use case's constructor, and returns the object only after member injection has run on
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

public final class BindingPhoneUserCase_Factory
    implements Factory<BindingPhoneUserCase> {
  /**
   * Used at the end of get(), after the constructor has run.
   */
  private final MembersInjector<BindingPhoneUserCase> bindingPhoneUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public BindingPhoneUserCase_Factory(
      MembersInjector<BindingPhoneUserCase> bindingPhoneUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {  
    this.bindingPhoneUserCaseMembersInjector = bindingPhoneUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  /**
   * Provider order matches the constructor parameters: executor, post-execution thread,
   * repository. Each call yields a new object.
   */
  @Override
  public BindingPhoneUserCase get() {    
    return MembersInjectors.injectMembers(
        bindingPhoneUserCaseMembersInjector,
        new BindingPhoneUserCase(
            threadExecutorProvider.get(), 
            postExecutionThreadProvider.get(), 
            mineRepositoryProvider.get()));
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static Factory<BindingPhoneUserCase> create(
      MembersInjector<BindingPhoneUserCase> bindingPhoneUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {  
    return new BindingPhoneUserCase_Factory(bindingPhoneUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, mineRepositoryProvider);
  }
}
