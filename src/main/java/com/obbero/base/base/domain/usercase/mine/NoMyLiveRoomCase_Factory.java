/*
 * Dagger Factory for NoMyLiveRoomCase. It holds a provider for each of the three constructor
 * dependencies plus a MembersInjector. get() constructs a new NoMyLiveRoomCase on every call and
 * then passes it through member injection before returning it. No caching happens here, so a
 * singleton use case would need a scoped binding elsewhere.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoMyLiveRoomCase_Factory implements Factory<NoMyLiveRoomCase> {
    /**
     * Used on every get() call, only after the constructor has already stored the repository.
     */
    private final MembersInjector<NoMyLiveRoomCase> noMyLiveRoomCaseMembersInjector;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<MineRepository> mineRepositoryProvider;

    public NoMyLiveRoomCase_Factory(
            MembersInjector<NoMyLiveRoomCase> noMyLiveRoomCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MineRepository> mineRepositoryProvider) {
        this.noMyLiveRoomCaseMembersInjector = noMyLiveRoomCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.mineRepositoryProvider = mineRepositoryProvider;
    }

    @Override
    public NoMyLiveRoomCase get() {
        // Each dependency is fetched from its provider at call time rather than when the factory
        // is built, so the providers can be lazy or scoped.
        return MembersInjectors.injectMembers(
                noMyLiveRoomCaseMembersInjector,
                new NoMyLiveRoomCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        mineRepositoryProvider.get()));
    }

    /**
     * Convenience static creator that simply wraps the four arguments in a new factory instance.
     */
    public static Factory<NoMyLiveRoomCase> create(
            MembersInjector<NoMyLiveRoomCase> noMyLiveRoomCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MineRepository> mineRepositoryProvider) {
        return new NoMyLiveRoomCase_Factory(
                noMyLiveRoomCaseMembersInjector,
                threadExecutorProvider,
                postExecutionThreadProvider,
                mineRepositoryProvider);
    }
}
