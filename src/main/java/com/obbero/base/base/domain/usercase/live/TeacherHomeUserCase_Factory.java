/*
 * Provides TeacherHomeUserCase objects. The factory holds the members injector and the three
 * dependency providers. Each get() builds a use case from fresh provider values and then applies
 * member injection. The static create method returns a new factory wired with the given arguments.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TeacherHomeUserCase_Factory implements Factory<TeacherHomeUserCase> {
  /**
   * Applied to the finished object, after the constructor has run.
   */
  private final MembersInjector<TeacherHomeUserCase> teacherHomeUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public TeacherHomeUserCase_Factory(
      MembersInjector<TeacherHomeUserCase> teacherHomeUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.teacherHomeUserCaseMembersInjector = teacherHomeUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public TeacherHomeUserCase get() {
    // Arguments go in the order the constructor declares. The first two end up in the Ext1UseCase
    // base and the third in the liveRepository field.
    return MembersInjectors.injectMembers(
        teacherHomeUserCaseMembersInjector,
        new TeacherHomeUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  public static Factory<TeacherHomeUserCase> create(
      MembersInjector<TeacherHomeUserCase> teacherHomeUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new TeacherHomeUserCase_Factory(
        teacherHomeUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
