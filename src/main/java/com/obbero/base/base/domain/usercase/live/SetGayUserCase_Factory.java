/*
 * Dagger factory for SetGayUserCase. It holds a provider for each of the three constructor
 * dependencies plus a members injector. get() reads the providers, constructs the use case and
 * then applies member injection, so every call yields a new SetGayUserCase. create is the static
 * way to obtain a factory from the four inputs.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SetGayUserCase_Factory implements Factory<SetGayUserCase> {
  private final MembersInjector<SetGayUserCase> setGayUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public SetGayUserCase_Factory(
      MembersInjector<SetGayUserCase> setGayUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.setGayUserCaseMembersInjector = setGayUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public SetGayUserCase get() {
    // Construction happens before injectMembers, which returns the injected object, so the caller
    // receives the use case only after both steps.
    return MembersInjectors.injectMembers(
        setGayUserCaseMembersInjector,
        new SetGayUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  public static Factory<SetGayUserCase> create(
      MembersInjector<SetGayUserCase> setGayUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new SetGayUserCase_Factory(
        setGayUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
