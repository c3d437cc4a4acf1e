/*
 * Dagger factory for CheckCreateUserCase. It stores a members injector plus providers for the
 * thread executor, the post-execution thread and MineRepository. get() asks each provider once,
 * constructs the use case with those three values, and runs member injection on that object before
 * returning it.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CheckCreateUserCase_Factory
    implements Factory<CheckCreateUserCase> {
  /**
   * Applied last, to the instance the constructor has just built.
   */
  private final MembersInjector<CheckCreateUserCase> checkCreateUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public CheckCreateUserCase_Factory(
      MembersInjector<CheckCreateUserCase> checkCreateUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {  
    this.checkCreateUserCaseMembersInjector = checkCreateUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  /**
   * No instance is reused between calls; every call constructs and injects a new one.
   */
  @Override
  public CheckCreateUserCase get() {    
    return MembersInjectors.injectMembers(
        checkCreateUserCaseMembersInjector,
        new CheckCreateUserCase(
            threadExecutorProvider.get(), 
            postExecutionThreadProvider.get(), 
            mineRepositoryProvider.get()));
  }

  /**
   * Static shortcut that returns a new factory built from the same four arguments.
   */
  public static Factory<CheckCreateUserCase> create(
      MembersInjector<CheckCreateUserCase> checkCreateUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {  
    return new CheckCreateUserCase_Factory(checkCreateUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, mineRepositoryProvider);
  }
}
