/*
 * Dagger Factory that assembles NoMineOpinBackUserCase. It keeps one Provider for each constructor
 * argument and a MembersInjector. Each get() builds a brand-new instance from freshly requested
 * provider values, then runs member injection on it. Whether the executors or the repository are
 * shared between instances depends only on how those providers are scoped, not on this class.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoMineOpinBackUserCase_Factory implements Factory<NoMineOpinBackUserCase> {
    /**
     * Runs after the constructor has finished, so member injection happens on a fully constructed
     * object that already has its repository set.
     */
    private final MembersInjector<NoMineOpinBackUserCase> noMineOpinBackUserCaseMembersInjector;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<MineRepository> mineRepositoryProvider;

    public NoMineOpinBackUserCase_Factory(
            MembersInjector<NoMineOpinBackUserCase> noMineOpinBackUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MineRepository> mineRepositoryProvider) {
        this.noMineOpinBackUserCaseMembersInjector = noMineOpinBackUserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.mineRepositoryProvider = mineRepositoryProvider;
    }

    @Override
    public NoMineOpinBackUserCase get() {
        // Providers are asked in the constructor's parameter order: thread executor,
        // post-execution thread, repository. If any provider throws, no instance is created and
        // the members injector never runs.
        return MembersInjectors.injectMembers(
                noMineOpinBackUserCaseMembersInjector,
                new NoMineOpinBackUserCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        mineRepositoryProvider.get()));
    }

    /**
     * Static entry point equivalent to calling the constructor; it returns the result typed as the
     * Factory interface.
     */
    public static Factory<NoMineOpinBackUserCase> create(
            MembersInjector<NoMineOpinBackUserCase> noMineOpinBackUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MineRepository> mineRepositoryProvider) {
        return new NoMineOpinBackUserCase_Factory(
                noMineOpinBackUserCaseMembersInjector,
                threadExecutorProvider,
                postExecutionThreadProvider,
                mineRepositoryProvider);
    }
}
