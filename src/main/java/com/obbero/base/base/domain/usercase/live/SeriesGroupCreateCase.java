/*
 * Creates a new series group. The five string values in the inherited fields p to p4 are forwarded
 * in that order to LiveRepository.courseGroupCreate, and the ResponseBody stream it returns is
 * passed back unparsed for the caller to read.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext5UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 新增系列分组
 */
public class SeriesGroupCreateCase extends Ext5UseCase<String, String, String, String, String, ResponseBody> {

    LiveRepository liveRepository;

    @Inject
    public SeriesGroupCreateCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    /**
     * Uses p to p4 as they stand at call time, so all five need to be set before building the
     * observable.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.courseGroupCreate(p, p1, p2, p3, p4);

    }
}
