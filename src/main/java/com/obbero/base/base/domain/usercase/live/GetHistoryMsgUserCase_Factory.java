/*
 * Creates GetHistoryMsgUserCase objects on demand from a members injector and three providers.
 * Each get() pulls a thread executor, a post-execution thread and a LiveRepository from the
 * providers and builds the use case with them. It runs the members injector on the result and
 * returns that object. A new use case comes out of every call, and the providers' bindings decide
 * whether its dependencies are fresh or shared.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetHistoryMsgUserCase_Factory
        implements Factory<GetHistoryMsgUserCase> {
    /**
     * Finishes each object after the constructor, so anything it injects can overwrite values the
     * constructor set.
     */
    private final MembersInjector<GetHistoryMsgUserCase> getHistoryMsgUserCaseMembersInjector;

    /**
     * Queried on every get(), as are the other two providers.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<LiveRepository> liveRepositoryProvider;

    public GetHistoryMsgUserCase_Factory(
            MembersInjector<GetHistoryMsgUserCase> getHistoryMsgUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LiveRepository> liveRepositoryProvider) {
        this.getHistoryMsgUserCaseMembersInjector = getHistoryMsgUserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.liveRepositoryProvider = liveRepositoryProvider;
    }

    @Override
    public GetHistoryMsgUserCase get() {
        // The three provider values are fetched in constructor order, and injectMembers hands back
        // the instance it was given.
        return MembersInjectors.injectMembers(
                getHistoryMsgUserCaseMembersInjector,
                new GetHistoryMsgUserCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        liveRepositoryProvider.get()));
    }

    /**
     * Only forwards its arguments, in the same order, to the public constructor.
     */
    public static Factory<GetHistoryMsgUserCase> create(
            MembersInjector<GetHistoryMsgUserCase> getHistoryMsgUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LiveRepository> liveRepositoryProvider) {
        return new GetHistoryMsgUserCase_Factory(
                getHistoryMsgUserCaseMembersInjector,
                threadExecutorProvider,
                postExecutionThreadProvider,
                liveRepositoryProvider);
    }
}
