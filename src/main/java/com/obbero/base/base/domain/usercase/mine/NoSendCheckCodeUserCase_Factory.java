/*
 * Creates NoSendCheckCodeUserCase objects for Dagger. Each get() pulls a ThreadExecutor, a
 * PostExecutionThread and a MineRepository from the three providers, passes them to the
 * constructor, and then runs the members injector on the new object. The static create method only
 * bundles its four arguments into a new factory. Nothing is cached here, so every get() yields a
 * separate use case, even though a provider may hand back a shared dependency.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoSendCheckCodeUserCase_Factory implements Factory<NoSendCheckCodeUserCase> {
    /**
     * Runs after construction and fills any injected members that the constructor does not take.
     */
    private final MembersInjector<NoSendCheckCodeUserCase> noSendCheckCodeUserCaseMembersInjector;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<MineRepository> mineRepositoryProvider;

    public NoSendCheckCodeUserCase_Factory(MembersInjector<NoSendCheckCodeUserCase> noSendCheckCodeUserCaseMembersInjector,
                                           Provider<ThreadExecutor> threadExecutorProvider,
                                           Provider<PostExecutionThread> postExecutionThreadProvider,
                                           Provider<MineRepository> mineRepositoryProvider) {
        this.noSendCheckCodeUserCaseMembersInjector = noSendCheckCodeUserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.mineRepositoryProvider = mineRepositoryProvider;
    }

    /**
     * The providers are asked once per call, in constructor-argument order. injectMembers returns
     * the object it was given after injecting it, so callers get that same instance.
     */
    @Override
    public NoSendCheckCodeUserCase get() {
        return MembersInjectors.injectMembers(
                noSendCheckCodeUserCaseMembersInjector,
                new NoSendCheckCodeUserCase(
                        threadExecutorProvider.get(), postExecutionThreadProvider.get(),
                        mineRepositoryProvider.get()));
    }

    /**
     * This equals calling the constructor directly and adds no checks on the arguments.
     */
    public static Factory<NoSendCheckCodeUserCase> create(MembersInjector<NoSendCheckCodeUserCase> noSendCheckCodeUserCaseMembersInjector,
                                                          Provider<ThreadExecutor> threadExecutorProvider,
                                                          Provider<PostExecutionThread> postExecutionThreadProvider,
                                                          Provider<MineRepository> mineRepositoryProvider) {
        return new NoSendCheckCodeUserCase_Factory(
                noSendCheckCodeUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, mineRepositoryProvider);
    }
}
