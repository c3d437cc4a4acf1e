/*
 * Dagger factory for OhterCardUserCase. get() pulls each of the three dependencies from its
 * provider, calls the constructor, and lets the members injector complete the new object. The
 * static create method simply wraps the four arguments in a factory. No instance is cached, so
 * each get() yields a new use case.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OhterCardUserCase_Factory implements Factory<OhterCardUserCase> {
    /**
     * Runs on each constructed use case to fill members that are injected outside the constructor.
     */
    private final MembersInjector<OhterCardUserCase> ohterCardUserCaseMembersInjector;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<MineRepository> mineRepositoryProvider;

    public OhterCardUserCase_Factory(MembersInjector<OhterCardUserCase> ohterCardUserCaseMembersInjector,
                                     Provider<ThreadExecutor> threadExecutorProvider,
                                     Provider<PostExecutionThread> postExecutionThreadProvider,
                                     Provider<MineRepository> mineRepositoryProvider) {
        this.ohterCardUserCaseMembersInjector = ohterCardUserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.mineRepositoryProvider = mineRepositoryProvider;
    }

    /**
     * Providers are called once per get(), following the constructor's parameter order.
     * injectMembers returns the very instance it was passed.
     */
    @Override
    public OhterCardUserCase get() {
        return MembersInjectors.injectMembers(
                ohterCardUserCaseMembersInjector,
                new OhterCardUserCase(
                        threadExecutorProvider.get(), postExecutionThreadProvider.get(),
                        mineRepositoryProvider.get()));
    }

    /**
     * Builds the factory directly from its arguments and performs no checks on them.
     */
    public static Factory<OhterCardUserCase> create(MembersInjector<OhterCardUserCase> ohterCardUserCaseMembersInjector,
                                                    Provider<ThreadExecutor> threadExecutorProvider,
                                                    Provider<PostExecutionThread> postExecutionThreadProvider,
                                                    Provider<MineRepository> mineRepositoryProvider) {
        return new OhterCardUserCase_Factory(
                ohterCardUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, mineRepositoryProvider);
    }
}
