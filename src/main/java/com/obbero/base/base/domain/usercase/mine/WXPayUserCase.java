/*
 * Exposes MineRepository.getWXPay as a four-argument use case on Ext4UseCase, with all four inputs
 * typed as String. The injected constructor forwards the executor and post-execution thread to the
 * base class and keeps the repository. buildUseCaseObservable passes the inherited p, p1, p2 and
 * p3 through in that order.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext4UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class WXPayUserCase extends Ext4UseCase<String,String,String,String,ResponseBody>{

    MineRepository mineRepository;

    @Inject
    public WXPayUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.getWXPay(p,p1,p2,p3);
    }
}
