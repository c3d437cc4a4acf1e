/*
 * Use case that calls the repository's buyCourse with seven string inputs and emits the response
 * body. The inputs come from the inherited fill, and the thread executor and post-execution thread
 * go to the base use case.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext7UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class BuyCourseUserCase extends Ext7UseCase<String, String, String, String, String, String, String, ResponseBody> {

    LiveRepository liveRepository;

    @Inject
    public BuyCourseUserCase(ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }


    /**
     * Passes p through p6 in fill order, and any input not yet filled is passed as null.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.buyCourse(p, p1, p2, p3, p4, p5, p6);
    }
}
