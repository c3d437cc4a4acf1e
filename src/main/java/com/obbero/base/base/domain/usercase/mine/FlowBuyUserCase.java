/*
 * Wraps one MineRepository call as an Ext2UseCase with two type parameters, emitting the raw
 * okhttp ResponseBody through an RxJava 1 Observable. Any parsing of the reply is left to whoever
 * subscribes.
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
 * 流量购买
 */
public class FlowBuyUserCase extends Ext2UseCase<String,String,ResponseBody>{

    MineRepository mineRepository;

    @Inject
    public FlowBuyUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                           MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    /**
     * Forwards p and p1, in that order, to mineRepository.flowBuy and returns its Observable
     * unchanged.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.flowBuy(p,p1);
    }
}
