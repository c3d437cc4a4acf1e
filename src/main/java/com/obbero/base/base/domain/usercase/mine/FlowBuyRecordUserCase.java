/*
 * Two-input use case on Ext2UseCase that returns a ResponseBody stream. Both executors go to the
 * superclass, and the injected MineRepository is kept for buildUseCaseObservable.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class FlowBuyRecordUserCase extends Ext2UseCase<String,String, ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public FlowBuyRecordUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    /**
     * Passes p and p1 in that order to mineRepository.flowBuyRecord and returns that Observable
     * unchanged; nothing here checks them.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.flowBuyRecord(p,p1);
    }
}
