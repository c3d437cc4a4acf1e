/*
 * Use case whose observable comes from LiveRepository.courseGroupEdit. It feeds that call the five
 * String values p through p4, in order, inherited from Ext5UseCase, and its result type is the
 * okhttp ResponseBody.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext5UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class SeriesGroupEditCase extends Ext5UseCase<String, String , String, String, String, ResponseBody> {

    @Inject
    public SeriesGroupEditCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository  ;
    }

    /**
     * Set only by the injected constructor and read by buildUseCaseObservable.
     */
    LiveRepository liveRepository;

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.courseGroupEdit(p, p1, p2, p3, p4);
    }
}
