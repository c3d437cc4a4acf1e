/*
 * Use case around LiveRepository.getCourseInfo. Ext3UseCase gets both executors, and the
 * repository is stored here for building the observable.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext3UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class GetCourseInfoUserCase extends Ext3UseCase<String, String, String, ResponseBody> {


    LiveRepository liveRepository;

    @Inject
    public GetCourseInfoUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    /**
     * p, p1 and p2 are read when this method runs, so their values at that moment go to
     * getCourseInfo in that order.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.getCourseInfo(p, p1, p2);
    }
}
