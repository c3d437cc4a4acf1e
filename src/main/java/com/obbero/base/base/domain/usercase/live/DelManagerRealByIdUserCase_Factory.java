/*
 * Creates a DelManagerRealByIdUserCase on each get call. Its four collaborators are kept as given
 * and are first used inside get. There the factory obtains the thread executor, post-execution
 * thread and live repository from their providers, passes them to the constructor in that order,
 * and then applies the members injector to the new object. Repeated calls give distinct use cases,
 * and any sharing of dependencies comes from the providers themselves.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DelManagerRealByIdUserCase_Factory
    implements Factory<DelManagerRealByIdUserCase> {
  /**
   * Used on every new instance after its constructor has run, so injected members are set only
   * once construction is complete.
   */
  private final MembersInjector<DelManagerRealByIdUserCase>
      delManagerRealByIdUserCaseMembersInjector;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<LiveRepository> liveRepositoryProvider;

  public DelManagerRealByIdUserCase_Factory(
      MembersInjector<DelManagerRealByIdUserCase>
          delManagerRealByIdUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.delManagerRealByIdUserCaseMembersInjector =
        delManagerRealByIdUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public DelManagerRealByIdUserCase get() {
    // The constructor gets the three provider values in declaration order, and injectMembers
    // returns the object it injected.
    return MembersInjectors.injectMembers(
        delManagerRealByIdUserCaseMembersInjector,
        new DelManagerRealByIdUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Static shortcut that wraps the same four arguments in a new factory and returns it as a
   * Factory, resolving nothing yet.
   */
  public static Factory<DelManagerRealByIdUserCase> create(
      MembersInjector<DelManagerRealByIdUserCase>
          delManagerRealByIdUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new DelManagerRealByIdUserCase_Factory(
        delManagerRealByIdUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
