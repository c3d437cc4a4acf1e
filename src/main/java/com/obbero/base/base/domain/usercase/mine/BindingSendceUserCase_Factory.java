/*
 * Dagger factory producing BindingSendceUserCase. The constructor stores one members injector and
 * three providers without calling them. get() reads a ThreadExecutor, a PostExecutionThread and a
 * MineRepository and builds the use case from them. It then passes the new object through member
 * injection and returns it.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BindingSendceUserCase_Factory
    implements Factory<BindingSendceUserCase> {
  /**
   * Receives each new instance after its constructor has run, never before.
   */
  private final MembersInjector<BindingSendceUserCase> bindingSendceUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public BindingSendceUserCase_Factory(
      MembersInjector<BindingSendceUserCase> bindingSendceUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {  
    this.bindingSendceUserCaseMembersInjector = bindingSendceUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  /**
   * The providers are queried on every call, so two calls give two distinct use case objects.
   */
  @Override
  public BindingSendceUserCase get() {    
    return MembersInjectors.injectMembers(
        bindingSendceUserCaseMembersInjector,
        new BindingSendceUserCase(
            threadExecutorProvider.get(), 
            postExecutionThreadProvider.get(), 
            mineRepositoryProvider.get()));
  }

  /**
   * Static convenience that forwards its four arguments to the constructor unchanged.
   */
  public static Factory<BindingSendceUserCase> create(
      MembersInjector<BindingSendceUserCase> bindingSendceUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {  
    return new BindingSendceUserCase_Factory(bindingSendceUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, mineRepositoryProvider);
  }
}
