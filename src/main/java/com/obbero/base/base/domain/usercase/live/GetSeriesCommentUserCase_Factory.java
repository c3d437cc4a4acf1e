/*
 * Creates GetSeriesCommentUserCase objects whenever get() is called. It asks each provider for a
 * thread executor, a post-execution thread and a LiveRepository, passes them to the constructor,
 * and runs the members injector on the result before returning it. The factory keeps no state
 * beyond its four collaborators, so each call yields a new use case. Sharing of the underlying
 * objects is set by the provider bindings.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSeriesCommentUserCase_Factory
        implements Factory<GetSeriesCommentUserCase> {
    /**
     * Applied to the object after construction in every get(), so it can fill members the
     * constructor does not set.
     */
    private final MembersInjector<GetSeriesCommentUserCase> getSeriesCommentUserCaseMembersInjector;

    /**
     * Called on each get(), like the other providers.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<LiveRepository> liveRepositoryProvider;

    public GetSeriesCommentUserCase_Factory(
            MembersInjector<GetSeriesCommentUserCase> getSeriesCommentUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LiveRepository> liveRepositoryProvider) {
        this.getSeriesCommentUserCaseMembersInjector = getSeriesCommentUserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.liveRepositoryProvider = liveRepositoryProvider;
    }

    @Override
    public GetSeriesCommentUserCase get() {
        // Values are fetched in the order the constructor expects, and the same object is returned
        // once its members are injected.
        return MembersInjectors.injectMembers(
                getSeriesCommentUserCaseMembersInjector,
                new GetSeriesCommentUserCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        liveRepositoryProvider.get()));
    }

    /**
     * Does nothing but call the constructor with the same arguments in the same order.
     */
    public static Factory<GetSeriesCommentUserCase> create(
            MembersInjector<GetSeriesCommentUserCase> getSeriesCommentUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LiveRepository> liveRepositoryProvider) {
        return new GetSeriesCommentUserCase_Factory(
                getSeriesCommentUserCaseMembersInjector,
                threadExecutorProvider,
                postExecutionThreadProvider,
                liveRepositoryProvider);
    }
}
