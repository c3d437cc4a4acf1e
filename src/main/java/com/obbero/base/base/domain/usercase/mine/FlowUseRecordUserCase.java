/*
 * Turns a request into an RxJava 1 Observable of raw okhttp ResponseBody by delegating to
 * MineRepository. The executor and post-execution thread go straight to the Ext2UseCase base
 * class; this class keeps only the repository.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 流量使用记录
 */
public class FlowUseRecordUserCase extends Ext2UseCase<String,String,ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public FlowUseRecordUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                                 MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    /**
     * Passes p then p1 to flowUseRecord and returns the repository's Observable unchanged, with no
     * mapping added.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.flowUseRecord(p,p1);
    }
}
