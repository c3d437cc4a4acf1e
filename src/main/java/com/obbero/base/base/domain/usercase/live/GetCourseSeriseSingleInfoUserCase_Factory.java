/*
 * Builds a GetCourseSeriseSingleInfoUserCase for Dagger from a members injector and providers for
 * the thread executor, the post-execution thread and LiveRepository. Each get() call asks every
 * provider for a value and passes the three values to the use case constructor. It then gives the
 * new object to the members injector and returns it. Nothing is cached here, so whether two use
 * cases share an executor or repository depends only on how the providers are bound.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetCourseSeriseSingleInfoUserCase_Factory
        implements Factory<GetCourseSeriseSingleInfoUserCase> {
    /**
     * Applied to every new use case in get() after its constructor has run, so any member
     * injection comes last.
     */
    private final MembersInjector<GetCourseSeriseSingleInfoUserCase>
    getCourseSeriseSingleInfoUserCaseMembersInjector;

    /**
     * This and the two providers below are queried again on every get(), not once when the factory
     * is built.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<LiveRepository> liveRepositoryProvider;

    public GetCourseSeriseSingleInfoUserCase_Factory(
            MembersInjector<GetCourseSeriseSingleInfoUserCase>
                    getCourseSeriseSingleInfoUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LiveRepository> liveRepositoryProvider) {
        this.getCourseSeriseSingleInfoUserCaseMembersInjector =
                getCourseSeriseSingleInfoUserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.liveRepositoryProvider = liveRepositoryProvider;
    }

    @Override
    public GetCourseSeriseSingleInfoUserCase get() {
        // The constructor arguments are fetched in the order executor, post-execution thread,
        // repository, and injectMembers returns the same object it was given.
        return MembersInjectors.injectMembers(
                getCourseSeriseSingleInfoUserCaseMembersInjector,
                new GetCourseSeriseSingleInfoUserCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        liveRepositoryProvider.get()));
    }

    /**
     * Static entry point that only calls the constructor, with the arguments in the same order.
     */
    public static Factory<GetCourseSeriseSingleInfoUserCase> create(
            MembersInjector<GetCourseSeriseSingleInfoUserCase>
                    getCourseSeriseSingleInfoUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LiveRepository> liveRepositoryProvider) {
        return new GetCourseSeriseSingleInfoUserCase_Factory(
                getCourseSeriseSingleInfoUserCaseMembersInjector,
                threadExecutorProvider,
                postExecutionThreadProvider,
                liveRepositoryProvider);
    }
}
