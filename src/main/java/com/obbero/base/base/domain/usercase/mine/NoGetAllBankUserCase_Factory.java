/*
 * Produces NoGetAllBankUserCase objects for Dagger. It keeps references to a members injector and
 * three providers from construction. Each get() pulls a current value from every provider, builds
 * the use case from them, and lets the members injector finish it before returning. The object
 * returned is always new, since the factory holds no cached instance.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoGetAllBankUserCase_Factory implements Factory<NoGetAllBankUserCase> {
    private final MembersInjector<NoGetAllBankUserCase> noGetAllBankUserCaseMembersInjector;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<MineRepository> mineRepositoryProvider;

    public NoGetAllBankUserCase_Factory(MembersInjector<NoGetAllBankUserCase> noGetAllBankUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MineRepository> mineRepositoryProvider) {
        this.noGetAllBankUserCaseMembersInjector = noGetAllBankUserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.mineRepositoryProvider = mineRepositoryProvider;
    }

    @Override
    public NoGetAllBankUserCase get() {
        // Constructor arguments are fetched left to right, and the use case is fully built before
        // member injection touches it.
        return MembersInjectors.injectMembers(noGetAllBankUserCaseMembersInjector, new NoGetAllBankUserCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), mineRepositoryProvider.get()));
    }

    /**
     * Convenience wrapper around the constructor that returns the new factory typed as the Factory
     * interface.
     */
    public static Factory<NoGetAllBankUserCase> create(MembersInjector<NoGetAllBankUserCase> noGetAllBankUserCaseMembersInjector,
                                                       Provider<ThreadExecutor> threadExecutorProvider,
                                                       Provider<PostExecutionThread> postExecutionThreadProvider,
                                                       Provider<MineRepository> mineRepositoryProvider) {
        return new NoGetAllBankUserCase_Factory(noGetAllBankUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, mineRepositoryProvider);
    }
}
