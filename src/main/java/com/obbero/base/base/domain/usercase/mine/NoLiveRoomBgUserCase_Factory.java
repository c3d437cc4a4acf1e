/*
 * Supplies NoLiveRoomBgUserCase to Dagger. The factory keeps the members injector and three
 * providers it was built with. get() asks each provider for its value, feeds the values to the use
 * case constructor and runs member injection before returning. Every call creates a new use case;
 * only the providers decide whether the executors and repository inside are shared.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoLiveRoomBgUserCase_Factory implements Factory<NoLiveRoomBgUserCase> {
    private final MembersInjector<NoLiveRoomBgUserCase> noLiveRoomBgUserCaseMembersInjector;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<MineRepository> mineRepositoryProvider;

    public NoLiveRoomBgUserCase_Factory(MembersInjector<NoLiveRoomBgUserCase> noLiveRoomBgUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MineRepository> mineRepositoryProvider) {
        this.noLiveRoomBgUserCaseMembersInjector = noLiveRoomBgUserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.mineRepositoryProvider = mineRepositoryProvider;
    }

    @Override
    public NoLiveRoomBgUserCase get() {
        // Evaluation runs left to right, so the executor provider is asked first and the
        // repository provider last. Members are injected only after the constructor has stored its
        // repository.
        return MembersInjectors.injectMembers(noLiveRoomBgUserCaseMembersInjector, new NoLiveRoomBgUserCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), mineRepositoryProvider.get()));
    }

    /**
     * Gives the same result as the constructor, exposed as a static method returning the Factory
     * type.
     */
    public static Factory<NoLiveRoomBgUserCase> create(MembersInjector<NoLiveRoomBgUserCase> noLiveRoomBgUserCaseMembersInjector,
                                                       Provider<ThreadExecutor> threadExecutorProvider,
                                                       Provider<PostExecutionThread> postExecutionThreadProvider,
                                                       Provider<MineRepository> mineRepositoryProvider) {
        return new NoLiveRoomBgUserCase_Factory(noLiveRoomBgUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, mineRepositoryProvider);
    }
}
