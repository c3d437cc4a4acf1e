/*
 * Supplies NoWithdrawalsReqUserCase objects to Dagger. Every get() resolves the ThreadExecutor,
 * PostExecutionThread and MineRepository providers, creates a use case from them, and runs the
 * members injector on it before handing it out. The static create method merely constructs the
 * factory from its four arguments. Since no instance is retained, each get() returns a distinct
 * use case, while the dependencies themselves may be shared by the providers.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoWithdrawalsReqUserCase_Factory implements Factory<NoWithdrawalsReqUserCase> {
    /**
     * Finishes each new use case after its constructor runs, covering members that are injected
     * separately.
     */
    private final MembersInjector<NoWithdrawalsReqUserCase> noWithdrawalsReqUserCaseMembersInjector;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<MineRepository> mineRepositoryProvider;

    public NoWithdrawalsReqUserCase_Factory(MembersInjector<NoWithdrawalsReqUserCase> noWithdrawalsReqUserCaseMembersInjector,
                                            Provider<ThreadExecutor> threadExecutorProvider,
                                            Provider<PostExecutionThread> postExecutionThreadProvider,
                                            Provider<MineRepository> mineRepositoryProvider) {
        this.noWithdrawalsReqUserCaseMembersInjector = noWithdrawalsReqUserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.mineRepositoryProvider = mineRepositoryProvider;
    }

    /**
     * There is one provider call per dependency per get(), in constructor order. injectMembers
     * returns the same instance it received, now injected.
     */
    @Override
    public NoWithdrawalsReqUserCase get() {
        return MembersInjectors.injectMembers(
                noWithdrawalsReqUserCaseMembersInjector,
                new NoWithdrawalsReqUserCase(
                        threadExecutorProvider.get(), postExecutionThreadProvider.get(),
                        mineRepositoryProvider.get()));
    }

    /**
     * Equivalent to the public constructor, with no argument validation.
     */
    public static Factory<NoWithdrawalsReqUserCase> create(MembersInjector<NoWithdrawalsReqUserCase> noWithdrawalsReqUserCaseMembersInjector,
                                                           Provider<ThreadExecutor> threadExecutorProvider,
                                                           Provider<PostExecutionThread> postExecutionThreadProvider,
                                                           Provider<MineRepository> mineRepositoryProvider) {
        return new NoWithdrawalsReqUserCase_Factory(
                noWithdrawalsReqUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, mineRepositoryProvider);
    }
}
