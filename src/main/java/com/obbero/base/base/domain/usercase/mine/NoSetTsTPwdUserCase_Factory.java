/*
 * Supplies NoSetTsTPwdUserCase instances to Dagger. get() asks each of the three providers for its
 * dependency, constructs a fresh use case from them, and then lets the members injector complete
 * it. create is a static shortcut for the constructor. No instance is kept between calls, so two
 * get() calls give two distinct objects.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoSetTsTPwdUserCase_Factory implements Factory<NoSetTsTPwdUserCase> {
    /**
     * Applied to each newly constructed use case, after the constructor has already received the
     * provider values.
     */
    private final MembersInjector<NoSetTsTPwdUserCase> noSetTsTPwdUserCaseMembersInjector;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<MineRepository> mineRepositoryProvider;

    public NoSetTsTPwdUserCase_Factory(MembersInjector<NoSetTsTPwdUserCase> noSetTsTPwdUserCaseMembersInjector,
                                       Provider<ThreadExecutor> threadExecutorProvider,
                                       Provider<PostExecutionThread> postExecutionThreadProvider,
                                       Provider<MineRepository> mineRepositoryProvider) {
        this.noSetTsTPwdUserCaseMembersInjector = noSetTsTPwdUserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.mineRepositoryProvider = mineRepositoryProvider;
    }

    /**
     * Dependencies are fetched anew on every call, in the constructor's parameter order.
     * injectMembers hands back the same object it was given, now injected.
     */
    @Override
    public NoSetTsTPwdUserCase get() {
        return MembersInjectors.injectMembers(
                noSetTsTPwdUserCaseMembersInjector,
                new NoSetTsTPwdUserCase(
                        threadExecutorProvider.get(), postExecutionThreadProvider.get(),
                        mineRepositoryProvider.get()));
    }

    /**
     * This builds a factory from the four arguments as given, with no validation.
     */
    public static Factory<NoSetTsTPwdUserCase> create(MembersInjector<NoSetTsTPwdUserCase> noSetTsTPwdUserCaseMembersInjector,
                                                      Provider<ThreadExecutor> threadExecutorProvider,
                                                      Provider<PostExecutionThread> postExecutionThreadProvider,
                                                      Provider<MineRepository> mineRepositoryProvider) {
        return new NoSetTsTPwdUserCase_Factory(
                noSetTsTPwdUserCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, mineRepositoryProvider);
    }
}
