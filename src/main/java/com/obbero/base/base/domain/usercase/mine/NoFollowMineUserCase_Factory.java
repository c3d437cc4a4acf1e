/*
 * Acts as the Dagger factory for NoFollowMineUserCase. The constructor keeps a members injector
 * plus providers for the thread executor, post-execution thread and MineRepository, and get()
 * combines them each time it is called. Because no instance is stored, two get() calls yield two
 * distinct use cases, each built from dependencies freshly requested from the providers.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoFollowMineUserCase_Factory implements Factory<NoFollowMineUserCase> {
    private final MembersInjector<NoFollowMineUserCase> noFollowMineUserCaseMembersInjector;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<MineRepository> mineRepositoryProvider;

    public NoFollowMineUserCase_Factory(MembersInjector<NoFollowMineUserCase> noFollowMineUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MineRepository> mineRepositoryProvider) {
        this.noFollowMineUserCaseMembersInjector = noFollowMineUserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.mineRepositoryProvider = mineRepositoryProvider;
    }

    @Override
    public NoFollowMineUserCase get() {
        // Construction comes first and member injection second; the three provider calls run left
        // to right, so executor, then post-execution thread, then repository.
        return MembersInjectors.injectMembers(noFollowMineUserCaseMembersInjector, new NoFollowMineUserCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), mineRepositoryProvider.get()));
    }

    /**
     * Equivalent to calling the constructor directly with the same four arguments. No checks are
     * done on them, so a null provider fails with a NullPointerException only when get() calls it.
     */
    public static Factory<NoFollowMineUserCase> create(MembersInjector<NoFollowMineUserCase> noFollowMineUserCaseMembersInjector,
                                                  Provider<ThreadExecutor> threadExecutorProvider,
                                                  Provider<PostExecutionThread> postExecutionThreadProvider,
                                                  Provider<MineRepository> mineRepositoryProvider) {
        return new NoFollowMineUserCase_Factory(noFollowMineUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, mineRepositoryProvider);
    }
}
