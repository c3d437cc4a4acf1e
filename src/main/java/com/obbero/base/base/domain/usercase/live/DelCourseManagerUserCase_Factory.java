/*
 * Supplies DelCourseManagerUserCase objects on demand. The constructor and create only store the
 * four collaborators, so nothing is resolved until get runs. get asks each provider for its value,
 * builds the use case through its constructor, and then passes the new object through the members
 * injector before returning it. Each call to get therefore yields a fresh use case. Whether the
 * executors and the repository are shared between calls is decided by the providers, not here.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DelCourseManagerUserCase_Factory
        implements Factory<DelCourseManagerUserCase> {
    /**
     * Applies field and method injection to each new use case after its constructor has finished,
     * so the constructor itself sees only its three arguments.
     */
    private final MembersInjector<DelCourseManagerUserCase>
    delCourseManagerUserCaseMembersInjector;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<LiveRepository> liveRepositoryProvider;

    public DelCourseManagerUserCase_Factory(
            MembersInjector<DelCourseManagerUserCase>
                    delCourseManagerUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LiveRepository> liveRepositoryProvider) {
        this.delCourseManagerUserCaseMembersInjector =
                delCourseManagerUserCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.liveRepositoryProvider = liveRepositoryProvider;
    }

    @Override
    public DelCourseManagerUserCase get() {
        // The providers are asked in constructor-argument order: thread executor, post-execution
        // thread, repository. injectMembers returns the same instance it just injected, so the
        // caller gets that object.
        return MembersInjectors.injectMembers(
                delCourseManagerUserCaseMembersInjector,
                new DelCourseManagerUserCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        liveRepositoryProvider.get()));
    }

    /**
     * Static route to the constructor that returns the result typed as the Factory interface; like
     * the constructor, it calls none of the providers.
     */
    public static Factory<DelCourseManagerUserCase> create(
            MembersInjector<DelCourseManagerUserCase>
                    delCourseManagerUserCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LiveRepository> liveRepositoryProvider) {
        return new DelCourseManagerUserCase_Factory(
                delCourseManagerUserCaseMembersInjector,
                threadExecutorProvider,
                postExecutionThreadProvider,
                liveRepositoryProvider);
    }
}
