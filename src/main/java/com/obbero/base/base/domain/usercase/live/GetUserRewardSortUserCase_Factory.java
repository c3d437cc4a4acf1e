/*
 * Builds GetUserRewardSortUserCase objects on request. Each get() call takes a thread executor, a
 * post-execution thread and a LiveRepository from their providers and passes them to the
 * constructor. It then applies the members injector to the new object and returns it. The factory
 * caches nothing, so repeated calls create separate use cases, and the provider bindings decide
 * whether their dependencies are shared.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetUserRewardSortUserCase_Factory
        implements Factory<GetUserRewardSortUserCase> {
    /**
     * Runs on every object after its constructor in get(), so member injection always follows
     * constructor injection.
     */
    private final MembersInjector<GetUserRewardSortUserCase> getUserRewardSortUserCaseMembersInjector;

    /**
     * Queried on every get(), as are the two providers below.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<LiveRepository> liveRepositoryProvider;

    public GetUserRewardSortUserCase_Factory(
            MembersInjector<GetUserRewardSortUserCase> getUserRewardSortUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LiveRepository> liveRepositoryProvider) {
        this.getUserRewardSortUserCaseMembersInjector = getUserRewardSortUserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.liveRepositoryProvider = liveRepositoryProvider;
    }

    @Override
    public GetUserRewardSortUserCase get() {
        // Provider values are fetched in the constructor's parameter order, and the injected
        // object itself is what get() returns.
        return MembersInjectors.injectMembers(
                getUserRewardSortUserCaseMembersInjector,
                new GetUserRewardSortUserCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        liveRepositoryProvider.get()));
    }

    /**
     * Only wraps the constructor, passing the arguments through in the same order.
     */
    public static Factory<GetUserRewardSortUserCase> create(
            MembersInjector<GetUserRewardSortUserCase> getUserRewardSortUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LiveRepository> liveRepositoryProvider) {
        return new GetUserRewardSortUserCase_Factory(
                getUserRewardSortUserCaseMembersInjector,
                threadExecutorProvider,
                postExecutionThreadProvider,
                liveRepositoryProvider);
    }
}
