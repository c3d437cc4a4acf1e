/*
 * Creates ShareAdressUserCase instances. Four references are kept from construction. get() turns
 * three of them into constructor arguments and uses the fourth, the members injector, to finish
 * the new object before returning it. create offers the same wiring through a static call.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShareAdressUserCase_Factory implements Factory<ShareAdressUserCase> {
  /**
   * Kept separate from the providers because it acts on the built instance rather than supplying a
   * constructor argument.
   */
  private final MembersInjector<ShareAdressUserCase> shareAdressUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public ShareAdressUserCase_Factory(
      MembersInjector<ShareAdressUserCase> shareAdressUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.shareAdressUserCaseMembersInjector = shareAdressUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public ShareAdressUserCase get() {
    // A new ShareAdressUserCase is built on every call; nothing in this factory caches the result.
    return MembersInjectors.injectMembers(
        shareAdressUserCaseMembersInjector,
        new ShareAdressUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            liveRepositoryProvider.get()));
  }

  public static Factory<ShareAdressUserCase> create(
      MembersInjector<ShareAdressUserCase> shareAdressUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new ShareAdressUserCase_Factory(
        shareAdressUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        liveRepositoryProvider);
  }
}
