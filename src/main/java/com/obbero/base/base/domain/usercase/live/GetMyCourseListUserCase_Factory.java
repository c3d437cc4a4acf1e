/*
 * Provides GetMyCourseListUserCase objects by pulling a thread executor, a post-execution thread
 * and a LiveRepository from providers on each get() call. Those values go to the constructor, and
 * the members injector then runs on the new object before it is returned. The factory holds no
 * instance of its own, so every get() yields a distinct use case. Sharing of the underlying
 * dependencies is decided by the provider bindings.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetMyCourseListUserCase_Factory implements Factory<GetMyCourseListUserCase> {
    /**
     * Used on each new object after construction, which makes member injection the last step of
     * get().
     */
    private final MembersInjector<GetMyCourseListUserCase> getMyCourseListUserCaseMembersInjector;

    /**
     * Asked for a value on every get(), like the two providers that follow.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<LiveRepository> liveRepositoryProvider;

    public GetMyCourseListUserCase_Factory(
            MembersInjector<GetMyCourseListUserCase> getMyCourseListUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LiveRepository> liveRepositoryProvider) {
        this.getMyCourseListUserCaseMembersInjector = getMyCourseListUserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.liveRepositoryProvider = liveRepositoryProvider;
    }

    @Override
    public GetMyCourseListUserCase get() {
        // The executor, post-execution thread and repository are fetched in that order to match
        // the constructor, and the injected object itself is returned.
        return MembersInjectors.injectMembers(
                getMyCourseListUserCaseMembersInjector,
                new GetMyCourseListUserCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        liveRepositoryProvider.get()));
    }

    /**
     * Wraps the constructor, with the same argument order.
     */
    public static Factory<GetMyCourseListUserCase> create(
            MembersInjector<GetMyCourseListUserCase> getMyCourseListUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LiveRepository> liveRepositoryProvider) {
        return new GetMyCourseListUserCase_Factory(
                getMyCourseListUserCaseMembersInjector,
                threadExecutorProvider,
                postExecutionThreadProvider,
                liveRepositoryProvider);
    }
}
