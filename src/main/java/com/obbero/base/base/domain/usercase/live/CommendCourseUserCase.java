/*
 * Turns LiveRepository.getCommendCourse into a use case. The constructor hands the thread executor
 * and post-execution thread to Ext2UseCase and keeps the repository. The request is built from the
 * two values p and p1 that the base class holds.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class CommendCourseUserCase extends Ext2UseCase<String, String,ResponseBody> {
    LiveRepository liveRepository;
    @Inject
    public CommendCourseUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor,postExecutionThread);
        this.liveRepository=liveRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Reads p and p1 at the moment this method runs, so the request uses whatever values they
        // hold then; the ResponseBody is returned as is.
        return liveRepository.getCommendCourse(p, p1);
    }

}
