/*
 * Dagger Factory that creates NoMyProfitUserCase. It stores providers for the thread executor, the
 * post-execution thread and MineRepository, along with a MembersInjector. On each get() it
 * requests all three dependencies, calls the injectable constructor, and then hands the new object
 * to the injector. The result is a separate instance per call.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoMyProfitUserCase_Factory implements Factory<NoMyProfitUserCase> {
    /**
     * Member injection is applied to the instance only after the constructor has returned.
     */
    private final MembersInjector<NoMyProfitUserCase> noMyProfitUserCaseMembersInjector;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<MineRepository> mineRepositoryProvider;

    public NoMyProfitUserCase_Factory(
            MembersInjector<NoMyProfitUserCase> noMyProfitUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MineRepository> mineRepositoryProvider) {
        this.noMyProfitUserCaseMembersInjector = noMyProfitUserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.mineRepositoryProvider = mineRepositoryProvider;
    }

    @Override
    public NoMyProfitUserCase get() {
        // MembersInjectors.injectMembers runs the injector on the new object and returns that same
        // object, so the constructor's work is kept.
        return MembersInjectors.injectMembers(
                noMyProfitUserCaseMembersInjector,
                new NoMyProfitUserCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        mineRepositoryProvider.get()));
    }

    /**
     * Static helper matching the constructor's four parameters, returned as a Factory.
     */
    public static Factory<NoMyProfitUserCase> create(
            MembersInjector<NoMyProfitUserCase> noMyProfitUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MineRepository> mineRepositoryProvider) {
        return new NoMyProfitUserCase_Factory(
                noMyProfitUserCaseMembersInjector,
                threadExecutorProvider,
                postExecutionThreadProvider,
                mineRepositoryProvider);
    }
}
