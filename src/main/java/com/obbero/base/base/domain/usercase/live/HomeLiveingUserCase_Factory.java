/*
 * Supplies HomeLiveingUserCase objects through Dagger's Factory interface. The static create
 * method only stores the members injector and three providers, and nothing is resolved until get
 * runs. get fetches the executors and the repository, calls the constructor, then applies member
 * injection to the new object.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomeLiveingUserCase_Factory implements Factory<HomeLiveingUserCase> {
  private final MembersInjector<HomeLiveingUserCase> homeLiveingUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public HomeLiveingUserCase_Factory(
      MembersInjector<HomeLiveingUserCase> homeLiveingUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    // Providers are kept rather than their values, so each get call can receive different executor
    // or repository instances if the providers hand out new ones.
    this.homeLiveingUserCaseMembersInjector = homeLiveingUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public HomeLiveingUserCase get() {
    // Member injection must follow construction because it needs an existing object. The injected
    // instance itself is what get returns.
    return MembersInjectors.injectMembers(
        homeLiveingUserCaseMembersInjector,
        new HomeLiveingUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  public static Factory<HomeLiveingUserCase> create(
      MembersInjector<HomeLiveingUserCase> homeLiveingUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new HomeLiveingUserCase_Factory(
        homeLiveingUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
