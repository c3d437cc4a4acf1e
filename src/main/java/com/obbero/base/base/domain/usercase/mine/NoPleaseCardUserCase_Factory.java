/*
 * Dagger Factory that builds NoPleaseCardUserCase. It stores providers for the three constructor
 * dependencies and a MembersInjector. On each get() it requests the executor, the post-execution
 * thread and the repository, constructs a fresh use case, and then passes it through member
 * injection. Repeated calls give separate instances, while any sharing of dependencies depends on
 * provider scoping.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoPleaseCardUserCase_Factory implements Factory<NoPleaseCardUserCase> {
    /**
     * Applied after construction on every call to get().
     */
    private final MembersInjector<NoPleaseCardUserCase> noPleaseCardUserCaseMembersInjector;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<MineRepository> mineRepositoryProvider;

    public NoPleaseCardUserCase_Factory(
            MembersInjector<NoPleaseCardUserCase> noPleaseCardUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MineRepository> mineRepositoryProvider) {
        this.noPleaseCardUserCaseMembersInjector = noPleaseCardUserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.mineRepositoryProvider = mineRepositoryProvider;
    }

    @Override
    public NoPleaseCardUserCase get() {
        // Provider values are taken in constructor order; if one of them throws, the injector is
        // never reached.
        return MembersInjectors.injectMembers(
                noPleaseCardUserCaseMembersInjector,
                new NoPleaseCardUserCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        mineRepositoryProvider.get()));
    }

    /**
     * Static entry point with the same result as calling the constructor.
     */
    public static Factory<NoPleaseCardUserCase> create(
            MembersInjector<NoPleaseCardUserCase> noPleaseCardUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MineRepository> mineRepositoryProvider) {
        return new NoPleaseCardUserCase_Factory(
                noPleaseCardUserCaseMembersInjector,
                threadExecutorProvider,
                postExecutionThreadProvider,
                mineRepositoryProvider);
    }
}
