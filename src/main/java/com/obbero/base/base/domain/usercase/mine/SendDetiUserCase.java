/*
 * Exposes MineRepository.sendDeti as a three-argument use case. The injected constructor hands the
 * executor and post-execution thread to Ext3UseCase and keeps the repository.
 * buildUseCaseObservable passes the inherited values p, p1 and p2 straight through, so the request
 * uses whatever those fields hold when it runs.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext3UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class SendDetiUserCase extends Ext3UseCase<String,String,String,ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public SendDetiUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.sendDeti(p,p1,p2);
    }
}
