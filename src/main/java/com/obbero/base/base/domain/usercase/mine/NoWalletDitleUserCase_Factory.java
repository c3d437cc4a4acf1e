/*
 * Produces NoWalletDitleUserCase instances for Dagger. On each get() it resolves the three
 * providers, constructs a use case from them, and runs the members injector on that new object
 * before returning it. create is a static wrapper around the constructor. No result is stored, so
 * repeated get() calls never share a use case, though the providers may return shared
 * dependencies.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoWalletDitleUserCase_Factory implements Factory<NoWalletDitleUserCase> {
    /**
     * Runs on each new instance after the constructor and fills members that are injected outside
     * it.
     */
    private final MembersInjector<NoWalletDitleUserCase> noWalletDitleUserCaseMembersInjector;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<MineRepository> mineRepositoryProvider;

    public NoWalletDitleUserCase_Factory(MembersInjector<NoWalletDitleUserCase> noWalletDitleUserCaseMembersInjector,
                                         Provider<ThreadExecutor> threadExecutorProvider,
                                         Provider<PostExecutionThread> postExecutionThreadProvider,
                                         Provider<MineRepository> mineRepositoryProvider) {
        this.noWalletDitleUserCaseMembersInjector = noWalletDitleUserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.mineRepositoryProvider = mineRepositoryProvider;
    }

    /**
     * Each provider is called exactly once per get(), in constructor-argument order. injectMembers
     * gives back the injected instance it was handed.
     */
    @Override
    public NoWalletDitleUserCase get() {
        return MembersInjectors.injectMembers(
                noWalletDitleUserCaseMembersInjector,
                new NoWalletDitleUserCase(
                        threadExecutorProvider.get(), postExecutionThreadProvider.get(),
                        mineRepositoryProvider.get()));
    }

    /**
     * This is equivalent to new NoWalletDitleUserCase_Factory(...) and performs no validation of
     * its arguments.
     */
    public static Factory<NoWalletDitleUserCase> create(MembersInjector<NoWalletDitleUserCase> noWalletDitleUserCaseMembersInjector,
                                                        Provider<ThreadExecutor> threadExecutorProvider,
                                                        Provider<PostExecutionThread> postExecutionThreadProvider,
                                                        Provider<MineRepository> mineRepositoryProvider) {
        return new NoWalletDitleUserCase_Factory(
                noWalletDitleUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, mineRepositoryProvider);
    }
}
