/*
 * Turns LiveRepository.getMoreCourse into a use case. The executor pair goes to Ext4UseCase, and
 * the request is built from the four values p through p3 that the base class holds.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext4UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class CourseMoreUserCase extends Ext4UseCase<String, String, String, String,ResponseBody> {
    LiveRepository liveRepository;
    @Inject
    public CourseMoreUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor,postExecutionThread);
        this.liveRepository=liveRepository;
    }
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Passes p, p1, p2 and p3 in that order, reading them when this method runs; their order
        // must match getMoreCourse.
        return liveRepository.getMoreCourse(p,p1,p2,p3);
    }
}
