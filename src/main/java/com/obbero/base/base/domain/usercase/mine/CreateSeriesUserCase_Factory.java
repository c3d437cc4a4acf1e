/*
 * Dagger factory for CreateSeriesUserCase. Its constructor only stores the members injector and
 * the three providers. Each get() call resolves the thread executor, post-execution thread and
 * MineRepository and passes them to the use case constructor in that order. It returns the object
 * once member injection has been applied.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CreateSeriesUserCase_Factory
    implements Factory<CreateSeriesUserCase> {
  /**
   * Given the built instance, never a half-made one, because get() constructs before it injects.
   */
  private final MembersInjector<CreateSeriesUserCase> createSeriesUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public CreateSeriesUserCase_Factory(
      MembersInjector<CreateSeriesUserCase> createSeriesUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {  
    this.createSeriesUserCaseMembersInjector = createSeriesUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  /**
   * Builds a new use case per call; nothing is cached here.
   */
  @Override
  public CreateSeriesUserCase get() {    
    return MembersInjectors.injectMembers(
        createSeriesUserCaseMembersInjector,
        new CreateSeriesUserCase(
            threadExecutorProvider.get(), 
            postExecutionThreadProvider.get(), 
            mineRepositoryProvider.get()));
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<CreateSeriesUserCase> create(
      MembersInjector<CreateSeriesUserCase> createSeriesUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {  
    return new CreateSeriesUserCase_Factory(createSeriesUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, mineRepositoryProvider);
  }
}
