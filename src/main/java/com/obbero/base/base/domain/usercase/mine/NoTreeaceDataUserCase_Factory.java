/*
 * Dagger factory for NoTreeaceDataUserCase. Each get() draws a ThreadExecutor, a
 * PostExecutionThread and a MineRepository from their providers, calls the constructor, and then
 * runs the members injector on the result. The static create method just wraps its four arguments
 * in a new factory. Because nothing is cached, every get() produces its own use case.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoTreeaceDataUserCase_Factory implements Factory<NoTreeaceDataUserCase> {
    /**
     * Completes the object after construction, handling any injected members beyond the
     * constructor's arguments.
     */
    private final MembersInjector<NoTreeaceDataUserCase> noTreeaceDataUserCaseMembersInjector;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<MineRepository> mineRepositoryProvider;

    public NoTreeaceDataUserCase_Factory(MembersInjector<NoTreeaceDataUserCase> noTreeaceDataUserCaseMembersInjector,
                                         Provider<ThreadExecutor> threadExecutorProvider,
                                         Provider<PostExecutionThread> postExecutionThreadProvider,
                                         Provider<MineRepository> mineRepositoryProvider) {
        this.noTreeaceDataUserCaseMembersInjector = noTreeaceDataUserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.mineRepositoryProvider = mineRepositoryProvider;
    }

    /**
     * The providers are called once per get(), in the same order as the constructor parameters.
     * injectMembers returns the instance it was passed, so the caller receives that object.
     */
    @Override
    public NoTreeaceDataUserCase get() {
        return MembersInjectors.injectMembers(
                noTreeaceDataUserCaseMembersInjector,
                new NoTreeaceDataUserCase(
                        threadExecutorProvider.get(), postExecutionThreadProvider.get(),
                        mineRepositoryProvider.get()));
    }

    /**
     * Same effect as the public constructor, with no checks on its arguments.
     */
    public static Factory<NoTreeaceDataUserCase> create(MembersInjector<NoTreeaceDataUserCase> noTreeaceDataUserCaseMembersInjector,
                                                        Provider<ThreadExecutor> threadExecutorProvider,
                                                        Provider<PostExecutionThread> postExecutionThreadProvider,
                                                        Provider<MineRepository> mineRepositoryProvider) {
        return new NoTreeaceDataUserCase_Factory(
                noTreeaceDataUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, mineRepositoryProvider);
    }
}
