/*
 * Dagger factory for AllQuestionUserCase. Its get method takes the three constructor dependencies
 * from their providers, constructs the use case and then runs the members injector on the new
 * object. create is a static shortcut for the constructor. Each get produces a separate instance,
 * so the inputs one caller stores with fill are never shared with another.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AllQuestionUserCase_Factory implements Factory<AllQuestionUserCase> {
  /**
   * Runs after the constructor so that member injection sees a fully built object.
   */
  private final MembersInjector<AllQuestionUserCase> allQuestionUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public AllQuestionUserCase_Factory(
      MembersInjector<AllQuestionUserCase> allQuestionUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.allQuestionUserCaseMembersInjector = allQuestionUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  /**
   * The providers are asked anew on every call, and the finished instance is returned only after
   * member injection.
   */
  @Override
  public AllQuestionUserCase get() {
    return MembersInjectors.injectMembers(
        allQuestionUserCaseMembersInjector,
        new AllQuestionUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Only stores the providers; no dependency is resolved until get is called.
   */
  public static Factory<AllQuestionUserCase> create(
      MembersInjector<AllQuestionUserCase> allQuestionUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new AllQuestionUserCase_Factory(
        allQuestionUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
