/*
 * Dagger factory for AttentionRoomUserCase. It stores one members injector and three providers at
 * construction, then uses them on each get call. There it obtains an executor, a post-execution
 * thread and a MineRepository, constructs a new use case, runs member injection on it and returns
 * it. Whether those collaborators are shared depends only on the providers.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AttentionRoomUserCase_Factory implements Factory<AttentionRoomUserCase> {
  /**
   * Applied to each new AttentionRoomUserCase after construction, so injected members are set
   * before the caller sees the object.
   */
  private final MembersInjector<AttentionRoomUserCase> attentionRoomUserCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MineRepository> mineRepositoryProvider;

  public AttentionRoomUserCase_Factory(
      MembersInjector<AttentionRoomUserCase> attentionRoomUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    this.attentionRoomUserCaseMembersInjector = attentionRoomUserCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mineRepositoryProvider = mineRepositoryProvider;
  }

  @Override
  public AttentionRoomUserCase get() {
    // A new instance is built on every call. injectMembers returns that same instance after the
    // injector has run on it.
    return MembersInjectors.injectMembers(
        attentionRoomUserCaseMembersInjector,
        new AttentionRoomUserCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            mineRepositoryProvider.get()));
  }

  /**
   * Static alternative to the constructor. No provider is called until get.
   */
  public static Factory<AttentionRoomUserCase> create(
      MembersInjector<AttentionRoomUserCase> attentionRoomUserCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MineRepository> mineRepositoryProvider) {
    return new AttentionRoomUserCase_Factory(
        attentionRoomUserCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mineRepositoryProvider);
  }
}
