/*
 * Creates SetCourseIndexUserCase instances on demand. The four constructor arguments are stored
 * unchanged. get() pulls a ThreadExecutor, PostExecutionThread and LiveRepository from their
 * providers, constructs the use case with them, and passes it through the members injector. It
 * then returns the same object the injector received. create wraps the constructor for callers
 * that already hold the providers.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SetCourseIndexUserCase_Factory implements Factory<SetCourseIndexUserCase> {
  /**
   * Finishes the object after its constructor runs; get() returns only after this step.
   */
  private final MembersInjector<SetCourseIndexUserCase> setCourseIndexUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public SetCourseIndexUserCase_Factory(
      MembersInjector<SetCourseIndexUserCase> setCourseIndexUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.setCourseIndexUserCaseMembersInjector = setCourseIndexUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public SetCourseIndexUserCase get() {
    return MembersInjectors.injectMembers(
        setCourseIndexUserCaseMembersInjector,
        new SetCourseIndexUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Static factory method with the same parameter order as the constructor. It adds no checks of
   * its own, so the arguments are stored exactly as given.
   */
  public static Factory<SetCourseIndexUserCase> create(
      MembersInjector<SetCourseIndexUserCase> setCourseIndexUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new SetCourseIndexUserCase_Factory(
        setCourseIndexUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
