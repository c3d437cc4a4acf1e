/*
 * Turns LiveRepository.findCourseInfoById into a use case. The constructor hands the executor pair
 * to Ext2UseCase and keeps the repository. The request is built from the base class's two values p
 * and p1.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class CourseInfoUserCase extends Ext2UseCase<String, String,ResponseBody> {
    LiveRepository liveRepository;
    @Inject
    public CourseInfoUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor,postExecutionThread);
        this.liveRepository=liveRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Passes p and p1 in that order and reads them when this method runs; the ResponseBody is
        // returned as is.
        return liveRepository.findCourseInfoById(p, p1);
    }
}
