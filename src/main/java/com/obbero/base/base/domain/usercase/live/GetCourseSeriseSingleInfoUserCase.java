/*
 * Use case that delegates to LiveRepository.getCourseSeriseSingleInfo. Ext3UseCase receives both
 * executors, and the repository is kept here for building the observable.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext3UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class GetCourseSeriseSingleInfoUserCase extends Ext3UseCase<String, String, String, ResponseBody> {


    LiveRepository liveRepository;

    @Inject
    public GetCourseSeriseSingleInfoUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    /**
     * p, p1 and p2 are read at build time and forwarded in that order to
     * getCourseSeriseSingleInfo, whose observable is returned as is.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.getCourseSeriseSingleInfo(p, p1, p2);
    }
}
