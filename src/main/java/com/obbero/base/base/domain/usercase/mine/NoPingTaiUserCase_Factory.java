/*
 * Dagger Factory for NoPingTaiUserCase. It holds providers for the thread executor, the
 * post-execution thread and MineRepository, together with a MembersInjector. Each get() creates a
 * new instance from current provider values and then applies member injection before returning.
 * This class does no caching, so any sharing comes from how the providers are scoped.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoPingTaiUserCase_Factory implements Factory<NoPingTaiUserCase> {
    /**
     * Runs only after the constructor has stored the repository on the new instance.
     */
    private final MembersInjector<NoPingTaiUserCase> noPingTaiUserCaseMembersInjector;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<MineRepository> mineRepositoryProvider;

    public NoPingTaiUserCase_Factory(
            MembersInjector<NoPingTaiUserCase> noPingTaiUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MineRepository> mineRepositoryProvider) {
        this.noPingTaiUserCaseMembersInjector = noPingTaiUserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.mineRepositoryProvider = mineRepositoryProvider;
    }

    @Override
    public NoPingTaiUserCase get() {
        // injectMembers returns the very instance it was given, now with member injection applied.
        return MembersInjectors.injectMembers(
                noPingTaiUserCaseMembersInjector,
                new NoPingTaiUserCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        mineRepositoryProvider.get()));
    }

    /**
     * Static creator that wraps the given providers in a new factory.
     */
    public static Factory<NoPingTaiUserCase> create(
            MembersInjector<NoPingTaiUserCase> noPingTaiUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MineRepository> mineRepositoryProvider) {
        return new NoPingTaiUserCase_Factory(
                noPingTaiUserCaseMembersInjector,
                threadExecutorProvider,
                postExecutionThreadProvider,
                mineRepositoryProvider);
    }
}
