/*
 * Dagger factory for BindingMobileUserCase. The constructor stores the four arguments it is given
 * and does nothing else. get() asks the executor, post-execution thread and MineRepository
 * providers for one value each, passes them to the use case's constructor in that order, and
 * finishes with member injection on the result.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BindingMobileUserCase_Factory
    implements Factory<BindingMobileUserCase> {
  /**
   * Applied to the instance after it is constructed, so constructor injection always comes first.
   */
  private final MembersInjector<BindingMobileUserCase> bindingMobileUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public BindingMobileUserCase_Factory(
      MembersInjector<BindingMobileUserCase> bindingMobileUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {  
    this.bindingMobileUserCaseMembersInjector = bindingMobileUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  /**
   * No caching: every call builds a fresh use case and calls each provider again.
   */
  @Override
  public BindingMobileUserCase get() {    
    return MembersInjectors.injectMembers(
        bindingMobileUserCaseMembersInjector,
        new BindingMobileUserCase(
            threadExecutorProvider.get(), 
            postExecutionThreadProvider.get(), 
            mineRepositoryProvider.get()));
  }

  /**
   * Same as calling the constructor; returns the result typed as the Factory interface.
   */
  public static Factory<BindingMobileUserCase> create(
      MembersInjector<BindingMobileUserCase> bindingMobileUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {  
    return new BindingMobileUserCase_Factory(bindingMobileUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, mineRepositoryProvider);
  }
}
