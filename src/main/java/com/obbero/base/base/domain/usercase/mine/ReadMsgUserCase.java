/*
 * Turns a single-value repository request into a use case. The executors go to Ext1UseCase, the
 * repository is kept, and buildUseCaseObservable passes the inherited value to readMsg, returning
 * an observable of the response body.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext1UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class ReadMsgUserCase extends Ext1UseCase<String, ResponseBody> {
    MineRepository mineRepository;

    @Inject
    public ReadMsgUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // p is inherited and read here at build time, so its value at that moment is the one sent
        // to readMsg.
        return mineRepository.readMsg(p);
    }
}
