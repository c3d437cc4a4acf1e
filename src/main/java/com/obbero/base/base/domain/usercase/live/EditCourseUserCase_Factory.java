/*
 * Hands out EditCourseUserCase objects. The factory keeps its members injector and three providers
 * without using them until get is called. get builds a new use case from the thread executor,
 * post-execution thread and repository supplied by the providers, then runs member injection on it
 * and returns it. Every call creates a fresh use case, and the providers alone decide whether the
 * underlying collaborators are shared.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EditCourseUserCase_Factory
    implements Factory<EditCourseUserCase> {
  /**
   * Fills injectable members of each new EditCourseUserCase once its constructor has returned.
   */
  private final MembersInjector<EditCourseUserCase>
      editCourseUserCaseMembersInjector;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<LiveRepository> liveRepositoryProvider;

  public EditCourseUserCase_Factory(
      MembersInjector<EditCourseUserCase> editCourseUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.editCourseUserCaseMembersInjector = editCourseUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public EditCourseUserCase get() {
    // The providers are queried in constructor order, and the injected instance itself is
    // returned.
    return MembersInjectors.injectMembers(
        editCourseUserCaseMembersInjector,
        new EditCourseUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Static counterpart of the constructor that exposes the new factory as a Factory without
   * resolving any dependency.
   */
  public static Factory<EditCourseUserCase> create(
      MembersInjector<EditCourseUserCase> editCourseUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new EditCourseUserCase_Factory(
        editCourseUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
