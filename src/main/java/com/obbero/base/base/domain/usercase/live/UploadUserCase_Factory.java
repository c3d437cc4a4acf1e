/*
 * Dagger factory that turns providers into ready UploadUserCase objects. On each get it asks every
 * provider for one instance, builds a new use case, applies the members injector to it and returns
 * it. The four collaborators are fixed when the factory is made and are never replaced afterwards.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UploadUserCase_Factory implements Factory<UploadUserCase> {
  /**
   * Applied to every new use case after its constructor has run, never before.
   */
  private final MembersInjector<UploadUserCase> uploadUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public UploadUserCase_Factory(
      MembersInjector<UploadUserCase> uploadUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.uploadUserCaseMembersInjector = uploadUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public UploadUserCase get() {
    // A fresh UploadUserCase is built on every call. Whether the executors and repository are
    // shared between calls depends only on what the providers return.
    return MembersInjectors.injectMembers(
        uploadUserCaseMembersInjector,
        new UploadUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  /**
   * Static shortcut for the public constructor. It does no other work and queries no provider.
   */
  public static Factory<UploadUserCase> create(
      MembersInjector<UploadUserCase> uploadUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new UploadUserCase_Factory(
        uploadUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
