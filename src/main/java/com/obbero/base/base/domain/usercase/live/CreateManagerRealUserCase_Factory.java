/*
 * Builds CreateManagerRealUserCase objects for Dagger's object graph. Each call to get() pulls a
 * thread executor, a post-execution thread and a LiveRepository from the stored providers. It
 * passes them to the @Inject constructor, then applies the members injector to the new object and
 * returns it. create() only keeps the providers, so resolution is put off until get() runs.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CreateManagerRealUserCase_Factory implements Factory<CreateManagerRealUserCase> {
  /**
   * Run on each new instance after construction, setting any injected members beyond the three
   * constructor arguments.
   */
  private final MembersInjector<CreateManagerRealUserCase> createManagerRealUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public CreateManagerRealUserCase_Factory(
      MembersInjector<CreateManagerRealUserCase> createManagerRealUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.createManagerRealUserCaseMembersInjector = createManagerRealUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public CreateManagerRealUserCase get() {
    // Each call makes a new CreateManagerRealUserCase and asks each provider once. Member
    // injection needs the built object, so it runs second, and injectMembers returns that object.
    return MembersInjectors.injectMembers(
        createManagerRealUserCaseMembersInjector,
        new CreateManagerRealUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  public static Factory<CreateManagerRealUserCase> create(
      MembersInjector<CreateManagerRealUserCase> createManagerRealUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    // Does the same as the constructor; no provider is called here.
    return new CreateManagerRealUserCase_Factory(
        createManagerRealUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
