/*
 * Supplies GetPushAddressUserCase objects from a members injector and providers for the thread
 * executor, the post-execution thread and LiveRepository. Each get() call fetches one value from
 * each provider, constructs the use case with them, runs the members injector on it and returns
 * that same object. Nothing is kept between calls, so repeated get() calls give separate use
 * cases. Whether their dependencies are shared follows from the provider bindings.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetPushAddressUserCase_Factory implements Factory<GetPushAddressUserCase> {
    /**
     * Runs on each newly constructed object, so member injection happens only after the
     * constructor.
     */
    private final MembersInjector<GetPushAddressUserCase> getPushAddressUserCaseMembersInjector;

    /**
     * Queried on every get() along with the other two providers.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<LiveRepository> liveRepositoryProvider;

    public GetPushAddressUserCase_Factory(
            MembersInjector<GetPushAddressUserCase> getPushAddressUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LiveRepository> liveRepositoryProvider) {
        this.getPushAddressUserCaseMembersInjector = getPushAddressUserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.liveRepositoryProvider = liveRepositoryProvider;
    }

    @Override
    public GetPushAddressUserCase get() {
        // The executor, post-execution thread and repository are fetched in constructor order, and
        // the value returned is the injected instance itself.
        return MembersInjectors.injectMembers(
                getPushAddressUserCaseMembersInjector,
                new GetPushAddressUserCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        liveRepositoryProvider.get()));
    }

    /**
     * Forwards straight to the constructor, keeping the argument order.
     */
    public static Factory<GetPushAddressUserCase> create(
            MembersInjector<GetPushAddressUserCase> getPushAddressUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LiveRepository> liveRepositoryProvider) {
        return new GetPushAddressUserCase_Factory(
                getPushAddressUserCaseMembersInjector,
                threadExecutorProvider,
                postExecutionThreadProvider,
                liveRepositoryProvider);
    }
}
