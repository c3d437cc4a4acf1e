/*
 * Turns LiveRepository.count into a use case. The executor pair goes to Ext6UseCase, and the
 * request is built from the six values p through p5 that the base class holds, passed in that
 * order.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext6UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class CountUserCase extends Ext6UseCase<String, String, String, String,String, String,ResponseBody> {
    LiveRepository liveRepository;
    @Inject
    public CountUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor,postExecutionThread);
        this.liveRepository=liveRepository;
    }
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // The order p, p1, p2, p3, p4, p5 must match the parameter order of count; values are read
        // when this method runs.
        return liveRepository.count(p,p1,p2,p3,p4,p5);
    }
}
