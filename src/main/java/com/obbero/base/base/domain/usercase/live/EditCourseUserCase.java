/*
 * Sends twelve string values to the live repository's uploadCourse call and returns its
 * ResponseBody stream. The two executors go to the Ext12UseCase base class.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext12UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class EditCourseUserCase extends Ext12UseCase<String, String, String, String, String, String, String, String, String, String, String, String, ResponseBody> {

    /**
     * Assigned in the constructor and read only when the observable is built.
     */
    LiveRepository liveRepository;

    @Inject
    public EditCourseUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Passes the inherited fields p through p11 positionally into uploadCourse. Since every
        // one is a String, this order must match the repository method's parameter order exactly,
        // because a swapped pair would compile without complaint.
        return liveRepository.uploadCourse(p, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11);
    }
}
