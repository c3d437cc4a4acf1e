/*
 * Assembles GetMyCourseListV2UserCase objects for Dagger. Every get() call draws a thread
 * executor, a post-execution thread and a LiveRepository from their providers and constructs the
 * use case with them. It applies the members injector and returns the result. There is no caching
 * in the factory, so a new use case is made each time, and the provider bindings alone decide
 * whether dependencies are shared.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetMyCourseListV2UserCase_Factory
        implements Factory<GetMyCourseListV2UserCase> {
    /**
     * Applied after the constructor on every object get() builds, so member injection always comes
     * after constructor injection.
     */
    private final MembersInjector<GetMyCourseListV2UserCase>
    getMyCourseListV2UserCaseMembersInjector;

    /**
     * Consulted again on each get(), as are the providers for the post-execution thread and
     * repository.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<LiveRepository> liveRepositoryProvider;

    public GetMyCourseListV2UserCase_Factory(
            MembersInjector<GetMyCourseListV2UserCase> getMyCourseListV2UserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LiveRepository> liveRepositoryProvider) {
        this.getMyCourseListV2UserCaseMembersInjector = getMyCourseListV2UserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.liveRepositoryProvider = liveRepositoryProvider;
    }

    @Override
    public GetMyCourseListV2UserCase get() {
        // Provider values are taken in the constructor's parameter order, and injectMembers
        // returns the same object after injecting it.
        return MembersInjectors.injectMembers(
                getMyCourseListV2UserCaseMembersInjector,
                new GetMyCourseListV2UserCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        liveRepositoryProvider.get()));
    }

    /**
     * Just calls the constructor with the arguments unchanged and in the same order.
     */
    public static Factory<GetMyCourseListV2UserCase> create(
            MembersInjector<GetMyCourseListV2UserCase> getMyCourseListV2UserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LiveRepository> liveRepositoryProvider) {
        return new GetMyCourseListV2UserCase_Factory(
                getMyCourseListV2UserCaseMembersInjector,
                threadExecutorProvider,
                postExecutionThreadProvider,
                liveRepositoryProvider);
    }
}
