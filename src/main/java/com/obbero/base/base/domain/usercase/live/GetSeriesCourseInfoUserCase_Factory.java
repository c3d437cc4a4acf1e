/*
 * Produces GetSeriesCourseInfoUserCase objects for Dagger from a members injector and providers
 * for the thread executor, the post-execution thread and LiveRepository. On every get() it pulls
 * one value from each provider and constructs the use case with them in that order. It then runs
 * the members injector on the new object and returns it. No instance is remembered, so each call
 * gives a distinct use case, and whether its dependencies are shared depends on how the providers
 * are bound.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSeriesCourseInfoUserCase_Factory
        implements Factory<GetSeriesCourseInfoUserCase> {
    /**
     * Used after construction on every object get() makes, so member injection is always the final
     * step.
     */
    private final MembersInjector<GetSeriesCourseInfoUserCase>
    getSeriesCourseInfoUserCaseMembersInjector;

    /**
     * Asked for a value again on each get(), not cached by this factory.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<LiveRepository> liveRepositoryProvider;

    public GetSeriesCourseInfoUserCase_Factory(
            MembersInjector<GetSeriesCourseInfoUserCase> getSeriesCourseInfoUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LiveRepository> liveRepositoryProvider) {
        this.getSeriesCourseInfoUserCaseMembersInjector = getSeriesCourseInfoUserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.liveRepositoryProvider = liveRepositoryProvider;
    }

    @Override
    public GetSeriesCourseInfoUserCase get() {
        // The executor, post-execution thread and repository are obtained in constructor order,
        // and injectMembers returns the instance it was passed.
        return MembersInjectors.injectMembers(
                getSeriesCourseInfoUserCaseMembersInjector,
                new GetSeriesCourseInfoUserCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        liveRepositoryProvider.get()));
    }

    /**
     * Static helper that only delegates to the constructor with unchanged arguments.
     */
    public static Factory<GetSeriesCourseInfoUserCase> create(
            MembersInjector<GetSeriesCourseInfoUserCase> getSeriesCourseInfoUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LiveRepository> liveRepositoryProvider) {
        return new GetSeriesCourseInfoUserCase_Factory(
                getSeriesCourseInfoUserCaseMembersInjector,
                threadExecutorProvider,
                postExecutionThreadProvider,
                liveRepositoryProvider);
    }
}
