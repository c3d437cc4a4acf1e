/*
 * Dagger Factory for NoMyWalletUserCase. It combines three dependency providers with a
 * MembersInjector. Every get() pulls the executor, the post-execution thread and the repository,
 * builds a new use case through the @Inject constructor, and then applies member injection. Any
 * reuse of dependencies is decided by the providers themselves.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoMyWalletUserCase_Factory implements Factory<NoMyWalletUserCase> {
    /**
     * Called on each newly built instance, after construction.
     */
    private final MembersInjector<NoMyWalletUserCase> noMyWalletUserCaseMembersInjector;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<MineRepository> mineRepositoryProvider;

    public NoMyWalletUserCase_Factory(
            MembersInjector<NoMyWalletUserCase> noMyWalletUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MineRepository> mineRepositoryProvider) {
        this.noMyWalletUserCaseMembersInjector = noMyWalletUserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.mineRepositoryProvider = mineRepositoryProvider;
    }

    @Override
    public NoMyWalletUserCase get() {
        // Dependencies are obtained in constructor order, and a failure in any provider stops
        // creation before injection.
        return MembersInjectors.injectMembers(
                noMyWalletUserCaseMembersInjector,
                new NoMyWalletUserCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        mineRepositoryProvider.get()));
    }

    /**
     * Static factory method with the same effect as the public constructor.
     */
    public static Factory<NoMyWalletUserCase> create(
            MembersInjector<NoMyWalletUserCase> noMyWalletUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MineRepository> mineRepositoryProvider) {
        return new NoMyWalletUserCase_Factory(
                noMyWalletUserCaseMembersInjector,
                threadExecutorProvider,
                postExecutionThreadProvider,
                mineRepositoryProvider);
    }
}
