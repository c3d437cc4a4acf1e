/*
 * Builds NoGetShareCase instances for Dagger. Construction only stores the members injector and
 * the three providers. get() queries the providers for a thread executor, a post-execution thread
 * and a MineRepository, constructs the use case, then runs member injection and returns it. A new
 * use case comes back from every call.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoGetShareCase_Factory implements Factory<NoGetShareCase> {
    private final MembersInjector<NoGetShareCase> noGetShareCaseMembersInjector;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<MineRepository> mineRepositoryProvider;

    public NoGetShareCase_Factory(MembersInjector<NoGetShareCase> noGetShareCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MineRepository> mineRepositoryProvider) {
        this.noGetShareCaseMembersInjector = noGetShareCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.mineRepositoryProvider = mineRepositoryProvider;
    }

    @Override
    public NoGetShareCase get() {
        // Because arguments are evaluated left to right, the repository provider is asked last.
        // Member injection follows construction, so nothing set through it is visible inside the
        // constructor.
        return MembersInjectors.injectMembers(noGetShareCaseMembersInjector, new NoGetShareCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), mineRepositoryProvider.get()));
    }

    /**
     * Static counterpart of the constructor, forwarding the four arguments unchanged and
     * unchecked.
     */
    public static Factory<NoGetShareCase> create(MembersInjector<NoGetShareCase> noGetShareCaseMembersInjector,
                                                 Provider<ThreadExecutor> threadExecutorProvider,
                                                 Provider<PostExecutionThread> postExecutionThreadProvider,
                                                 Provider<MineRepository> mineRepositoryProvider) {
        return new NoGetShareCase_Factory(noGetShareCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, mineRepositoryProvider);
    }
}
