/*
 * Use case with eight String parameters from Ext8UseCase. It passes p through p7, in order, to
 * LiveRepository.updateSeriesCourse and returns the Observable of ResponseBody it produces.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext8UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class UpdateSeriesCourseUserCase extends Ext8UseCase<String,String, String, String, String,String, String, String, ResponseBody> {

    @Inject
    public UpdateSeriesCourseUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    /**
     * Set by the constructor. Because all eight parameters are Strings, reordering them in
     * buildUseCaseObservable would still compile but would send values to the wrong repository
     * arguments.
     */
    LiveRepository liveRepository;

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.updateSeriesCourse(p, p1,p2, p3,p4, p5,p6,p7);
    }
}
