/*
 * Serves as the factory through which Dagger obtains NoGetCourseTypeUserCase. The members injector
 * and three providers are fixed when the factory is built. get() then fetches a thread executor, a
 * post-execution thread and a MineRepository, creates the use case with them and runs member
 * injection on it. Each call creates a new use case, though the dependencies inside may be shared
 * if the providers return the same objects.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoGetCourseTypeUserCase_Factory implements Factory<NoGetCourseTypeUserCase> {
    private final MembersInjector<NoGetCourseTypeUserCase> noGetCourseTypeUserCaseMembersInjector;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<MineRepository> mineRepositoryProvider;

    public NoGetCourseTypeUserCase_Factory(MembersInjector<NoGetCourseTypeUserCase> noGetCourseTypeUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MineRepository> mineRepositoryProvider) {
        this.noGetCourseTypeUserCaseMembersInjector = noGetCourseTypeUserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.mineRepositoryProvider = mineRepositoryProvider;
    }

    @Override
    public NoGetCourseTypeUserCase get() {
        // Providers are asked in argument order, executor first, and member injection runs on the
        // already constructed object before it is returned.
        return MembersInjectors.injectMembers(noGetCourseTypeUserCaseMembersInjector, new NoGetCourseTypeUserCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), mineRepositoryProvider.get()));
    }

    /**
     * Returns the same thing the constructor would, typed as the Factory interface.
     */
    public static Factory<NoGetCourseTypeUserCase> create(MembersInjector<NoGetCourseTypeUserCase> noGetCourseTypeUserCaseMembersInjector,
                                                          Provider<ThreadExecutor> threadExecutorProvider,
                                                          Provider<PostExecutionThread> postExecutionThreadProvider,
                                                          Provider<MineRepository> mineRepositoryProvider) {
        return new NoGetCourseTypeUserCase_Factory(noGetCourseTypeUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, mineRepositoryProvider);
    }
}
