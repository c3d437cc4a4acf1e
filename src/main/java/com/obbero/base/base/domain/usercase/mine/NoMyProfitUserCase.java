/*
 * Use case that exposes MineRepository.getMyProfit as an Observable of raw ResponseBody; it
 * extends Ext1UseCase with a single String type argument.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext1UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class NoMyProfitUserCase extends Ext1UseCase<String,ResponseBody> {
    MineRepository mineRepository;

    @Inject
    public NoMyProfitUserCase(ThreadExecutor threadExecutor, PostExecutionThread
            postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Forwards p unchanged and adds no transformation of its own, so any error raised by the
        // repository observable reaches subscribers as is.
        return mineRepository.getMyProfit(p);
    }

}
