/*
 * Supplies NewCreateCourseDSCase objects to Dagger. It holds a members injector plus providers for
 * the thread executor, post-execution thread and repository. get combines them into one new
 * instance per call, and create is a static route to the same constructor.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NewCreateCourseDSCase_Factory implements Factory<NewCreateCourseDSCase> {
  private final MembersInjector<NewCreateCourseDSCase> newCreateCourseDSCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public NewCreateCourseDSCase_Factory(
      MembersInjector<NewCreateCourseDSCase> newCreateCourseDSCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.newCreateCourseDSCaseMembersInjector = newCreateCourseDSCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public NewCreateCourseDSCase get() {
    // Fresh provider values go into the constructor positionally: executor, post-execution thread,
    // then repository. Changing that constructor's parameter order means changing this call too.
    // Member injection runs on the built object before it is handed back, and the factory keeps no
    // copy.
    return MembersInjectors.injectMembers(
        newCreateCourseDSCaseMembersInjector,
        new NewCreateCourseDSCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * The arguments are passed unchanged to the constructor, in the same order, and the result is
   * returned as Factory.
   */
  public static Factory<NewCreateCourseDSCase> create(
      MembersInjector<NewCreateCourseDSCase> newCreateCourseDSCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new NewCreateCourseDSCase_Factory(
        newCreateCourseDSCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
