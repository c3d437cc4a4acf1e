/*
 * Dagger factory that builds NoWithdrawalsMoneyCase. get() fetches a ThreadExecutor, a
 * PostExecutionThread and a MineRepository from the providers, constructs the use case with them,
 * and then applies the members injector. create only packages its four arguments into a new
 * factory. Nothing is cached, so every get() produces a fresh use case built from freshly
 * requested dependencies.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoWithdrawalsMoneyCase_Factory implements Factory<NoWithdrawalsMoneyCase> {
    /**
     * Applied after construction to inject any members that are not passed through the
     * constructor.
     */
    private final MembersInjector<NoWithdrawalsMoneyCase> noWithdrawalsMoneyCaseMembersInjector;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<MineRepository> mineRepositoryProvider;

    public NoWithdrawalsMoneyCase_Factory(MembersInjector<NoWithdrawalsMoneyCase> noWithdrawalsMoneyCaseMembersInjector,
                                          Provider<ThreadExecutor> threadExecutorProvider,
                                          Provider<PostExecutionThread> postExecutionThreadProvider,
                                          Provider<MineRepository> mineRepositoryProvider) {
        this.noWithdrawalsMoneyCaseMembersInjector = noWithdrawalsMoneyCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.mineRepositoryProvider = mineRepositoryProvider;
    }

    /**
     * The providers are queried in the order of the constructor's parameters, once per call.
     * injectMembers returns the same object after injecting it.
     */
    @Override
    public NoWithdrawalsMoneyCase get() {
        return MembersInjectors.injectMembers(
                noWithdrawalsMoneyCaseMembersInjector,
                new NoWithdrawalsMoneyCase(
                        threadExecutorProvider.get(), postExecutionThreadProvider.get(),
                        mineRepositoryProvider.get()));
    }

    /**
     * A static alternative to the constructor; it passes its arguments through without checking
     * them.
     */
    public static Factory<NoWithdrawalsMoneyCase> create(MembersInjector<NoWithdrawalsMoneyCase> noWithdrawalsMoneyCaseMembersInjector,
                                                         Provider<ThreadExecutor> threadExecutorProvider,
                                                         Provider<PostExecutionThread> postExecutionThreadProvider,
                                                         Provider<MineRepository> mineRepositoryProvider) {
        return new NoWithdrawalsMoneyCase_Factory(
                noWithdrawalsMoneyCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, mineRepositoryProvider);
    }
}
