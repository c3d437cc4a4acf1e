/*
 * Dagger Factory for NoRoomSettingUserCase. It keeps a MembersInjector and a provider for each of
 * the three constructor dependencies. Each get() pulls the executor, the post-execution thread and
 * the repository, builds a new use case, and applies member injection before returning it. This
 * factory holds no instance cache, so every call yields a distinct object.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoRoomSettingUserCase_Factory implements Factory<NoRoomSettingUserCase> {
    /**
     * Used on each freshly constructed instance, after the constructor has returned.
     */
    private final MembersInjector<NoRoomSettingUserCase> noRoomSettingUserCaseMembersInjector;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<MineRepository> mineRepositoryProvider;

    public NoRoomSettingUserCase_Factory(
            MembersInjector<NoRoomSettingUserCase> noRoomSettingUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MineRepository> mineRepositoryProvider) {
        this.noRoomSettingUserCaseMembersInjector = noRoomSettingUserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.mineRepositoryProvider = mineRepositoryProvider;
    }

    @Override
    public NoRoomSettingUserCase get() {
        // The injector receives the new instance and returns that same object, so the
        // constructor-set repository stays in place.
        return MembersInjectors.injectMembers(
                noRoomSettingUserCaseMembersInjector,
                new NoRoomSettingUserCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        mineRepositoryProvider.get()));
    }

    /**
     * Static helper that returns a new factory built from the four given arguments.
     */
    public static Factory<NoRoomSettingUserCase> create(
            MembersInjector<NoRoomSettingUserCase> noRoomSettingUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MineRepository> mineRepositoryProvider) {
        return new NoRoomSettingUserCase_Factory(
                noRoomSettingUserCaseMembersInjector,
                threadExecutorProvider,
                postExecutionThreadProvider,
                mineRepositoryProvider);
    }
}
