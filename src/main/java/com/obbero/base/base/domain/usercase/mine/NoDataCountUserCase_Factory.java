/*
 * Supplies NoDataCountUserCase objects to Dagger. The constructor only stores the members injector
 * and three providers. The work happens in get(), which asks each provider for a value, builds the
 * use case with those values and then runs member injection on it before handing it back. Nothing
 * is cached, so every get() call builds a new instance and queries all three providers again.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoDataCountUserCase_Factory implements Factory<NoDataCountUserCase> {
    private final MembersInjector<NoDataCountUserCase> noDataCountUserCaseMembersInjector;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<MineRepository> mineRepositoryProvider;

    public NoDataCountUserCase_Factory(MembersInjector<NoDataCountUserCase> noDataCountUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MineRepository> mineRepositoryProvider) {
        this.noDataCountUserCaseMembersInjector = noDataCountUserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.mineRepositoryProvider = mineRepositoryProvider;
    }

    @Override
    public NoDataCountUserCase get() {
        // Java evaluates the arguments left to right, so the executor, post-execution thread and
        // repository are fetched in that order. Member injection happens after construction, so
        // fields set by injection are still unset while the constructor body runs.
        return MembersInjectors.injectMembers(noDataCountUserCaseMembersInjector, new NoDataCountUserCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), mineRepositoryProvider.get()));
    }

    public static Factory<NoDataCountUserCase> create(MembersInjector<NoDataCountUserCase> noDataCountUserCaseMembersInjector,
                                                      Provider<ThreadExecutor> threadExecutorProvider,
                                                      Provider<PostExecutionThread> postExecutionThreadProvider,
                                                      Provider<MineRepository> mineRepositoryProvider) {
        return new NoDataCountUserCase_Factory(noDataCountUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, mineRepositoryProvider);
    }
}
