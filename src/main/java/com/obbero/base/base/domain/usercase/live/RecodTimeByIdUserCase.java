/*
 * Sets a record time by id. The three string values in the inherited fields p, p1 and p2 go in
 * that order to LiveRepository.setRecoTimeById, and the ResponseBody stream it returns is passed
 * back without parsing.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext3UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 按id设置记录时间
 */
public class RecodTimeByIdUserCase extends Ext3UseCase<String, String, String, ResponseBody> {


    LiveRepository liveRepository;
    @Inject
    public RecodTimeByIdUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    /**
     * Reads p, p1 and p2 at call time, so later changes to them affect only later calls.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.setRecoTimeById(p, p1, p2);

    }
}
