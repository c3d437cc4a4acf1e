/*
 * Gives Dagger a way to create NoGetWalletDataUserCase objects. Once constructed, the factory
 * holds a members injector and providers for the thread executor, post-execution thread and
 * MineRepository. Each get() fetches one value from each provider, passes them to the use case
 * constructor and applies member injection to the result. Since no instance is kept, calling get()
 * three times yields three separate use cases.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoGetWalletDataUserCase_Factory implements Factory<NoGetWalletDataUserCase> {
    private final MembersInjector<NoGetWalletDataUserCase> noGetWalletDataUserCaseMembersInjector;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<MineRepository> mineRepositoryProvider;

    public NoGetWalletDataUserCase_Factory(MembersInjector<NoGetWalletDataUserCase> noGetWalletDataUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MineRepository> mineRepositoryProvider) {
        this.noGetWalletDataUserCaseMembersInjector = noGetWalletDataUserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.mineRepositoryProvider = mineRepositoryProvider;
    }

    @Override
    public NoGetWalletDataUserCase get() {
        // The sequence is fixed: the three provider calls run left to right, the constructor runs
        // next, and member injection comes last, just before the object is returned.
        return MembersInjectors.injectMembers(noGetWalletDataUserCaseMembersInjector, new NoGetWalletDataUserCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), mineRepositoryProvider.get()));
    }

    /**
     * Returns a new factory on each call, wired with exactly the arguments given.
     */
    public static Factory<NoGetWalletDataUserCase> create(MembersInjector<NoGetWalletDataUserCase> noGetWalletDataUserCaseMembersInjector,
                                                          Provider<ThreadExecutor> threadExecutorProvider,
                                                          Provider<PostExecutionThread> postExecutionThreadProvider,
                                                          Provider<MineRepository> mineRepositoryProvider) {
        return new NoGetWalletDataUserCase_Factory(noGetWalletDataUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, mineRepositoryProvider);
    }
}
