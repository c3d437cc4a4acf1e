/*
 * Builds CreateCourseManagerUserCase objects for Dagger's object graph. Each call to get() pulls a
 * thread executor, a post-execution thread and a LiveRepository from the stored providers. It
 * passes them to the @Inject constructor, then runs the members injector on the result and returns
 * it. The static create() method only stores the four arguments, so nothing is resolved until
 * get() runs.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CreateCourseManagerUserCase_Factory implements Factory<CreateCourseManagerUserCase> {
  /**
   * Run on each new instance after construction, so any injected members are set on top of the
   * constructor arguments.
   */
  private final MembersInjector<CreateCourseManagerUserCase> createCourseManagerUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public CreateCourseManagerUserCase_Factory(
      MembersInjector<CreateCourseManagerUserCase> createCourseManagerUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.createCourseManagerUserCaseMembersInjector = createCourseManagerUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public CreateCourseManagerUserCase get() {
    // Makes a new CreateCourseManagerUserCase on every call, asking each provider once. Member
    // injection must follow construction since it acts on the constructed object, which
    // injectMembers then returns.
    return MembersInjectors.injectMembers(
        createCourseManagerUserCaseMembersInjector,
        new CreateCourseManagerUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  public static Factory<CreateCourseManagerUserCase> create(
      MembersInjector<CreateCourseManagerUserCase> createCourseManagerUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    // Does the same as the constructor; providers are stored here, not called.
    return new CreateCourseManagerUserCase_Factory(
        createCourseManagerUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
