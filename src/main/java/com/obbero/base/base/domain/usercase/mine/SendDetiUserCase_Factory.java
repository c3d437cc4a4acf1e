/*
 * Creates SendDetiUserCase objects on request. The four collaborators arrive once, through the
 * constructor or the static create, and are kept in final fields. They are never swapped
 * afterwards, so every get() draws from the same providers. Each get() asks every provider for a
 * value, builds a new use case from the executor, post-execution thread and repository, then
 * applies the members injector to it. No instance is cached here.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SendDetiUserCase_Factory implements Factory<SendDetiUserCase> {
  private final MembersInjector<SendDetiUserCase> sendDetiUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public SendDetiUserCase_Factory(
      MembersInjector<SendDetiUserCase> sendDetiUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.sendDetiUserCaseMembersInjector = sendDetiUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public SendDetiUserCase get() {
    // Order matters here. The use case is built with its three dependencies first, and only then
    // does MembersInjectors.injectMembers run the injector on that object and return the same
    // object.
    return MembersInjectors.injectMembers(
        sendDetiUserCaseMembersInjector,
        new SendDetiUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static equivalent of the constructor; it takes the same four arguments in the same order.
   */
  public static Factory<SendDetiUserCase> create(
      MembersInjector<SendDetiUserCase> sendDetiUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new SendDetiUserCase_Factory(
        sendDetiUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
