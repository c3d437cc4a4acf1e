/*
 * Makes a FindAppUserCase each time get is called. The factory keeps the members injector and the
 * three providers untouched until then. get obtains the thread executor, post-execution thread and
 * repository, constructs the use case, and runs member injection on the result. This yields a new
 * instance per call, with any sharing of dependencies left to the providers.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FindAppUserCase_Factory implements Factory<FindAppUserCase> {
  /**
   * Runs on every new FindAppUserCase after the constructor, filling whatever members are marked
   * for injection.
   */
  private final MembersInjector<FindAppUserCase> findAppUserCaseMembersInjector;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<LiveRepository> liveRepositoryProvider;

  public FindAppUserCase_Factory(
      MembersInjector<FindAppUserCase> findAppUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.findAppUserCaseMembersInjector = findAppUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public FindAppUserCase get() {
    // The constructor receives the three provider values in order, and the instance passed through
    // injectMembers is the one returned.
    return MembersInjectors.injectMembers(
        findAppUserCaseMembersInjector,
        new FindAppUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Static way to obtain the factory through its interface type, storing the arguments without
   * using them.
   */
  public static Factory<FindAppUserCase> create(
      MembersInjector<FindAppUserCase> findAppUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new FindAppUserCase_Factory(
        findAppUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
