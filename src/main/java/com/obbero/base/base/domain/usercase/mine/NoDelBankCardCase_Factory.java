/*
 * Creates NoDelBankCardCase instances on demand for Dagger. Its four dependencies are captured
 * once. Each get() call requests a thread executor, a post-execution thread and a MineRepository,
 * calls the use case constructor, and passes the result through the members injector before
 * returning it. Callers therefore get an injected object and never one shared with an earlier
 * call.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoDelBankCardCase_Factory implements Factory<NoDelBankCardCase> {
    private final MembersInjector<NoDelBankCardCase> noDelBankCardCaseMembersInjector;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<MineRepository> mineRepositoryProvider;

    public NoDelBankCardCase_Factory(MembersInjector<NoDelBankCardCase> noDelBankCardCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MineRepository> mineRepositoryProvider) {
        this.noDelBankCardCaseMembersInjector = noDelBankCardCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.mineRepositoryProvider = mineRepositoryProvider;
    }

    @Override
    public NoDelBankCardCase get() {
        // The providers are queried in argument order, executor first and repository last, and
        // member injection runs only once the constructor has returned.
        return MembersInjectors.injectMembers(noDelBankCardCaseMembersInjector, new NoDelBankCardCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), mineRepositoryProvider.get()));
    }

    /**
     * Static helper that forwards its arguments straight to the constructor; calling it twice
     * gives two separate factories.
     */
    public static Factory<NoDelBankCardCase> create(MembersInjector<NoDelBankCardCase> noDelBankCardCaseMembersInjector,
                                                    Provider<ThreadExecutor> threadExecutorProvider,
                                                    Provider<PostExecutionThread> postExecutionThreadProvider,
                                                    Provider<MineRepository> mineRepositoryProvider) {
        return new NoDelBankCardCase_Factory(noDelBankCardCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, mineRepositoryProvider);
    }
}
