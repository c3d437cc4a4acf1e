/*
 * Sends a three-value request through the repository's setPushMsg as a use case. The executors are
 * handed to Ext3UseCase and the repository is stored, and buildUseCaseObservable returns the raw
 * response body observable.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext3UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class PushMsgUserCase extends Ext3UseCase<String, String, String, ResponseBody> {
    MineRepository mineRepository;

    @Inject
    public PushMsgUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // p, p1 and p2 are inherited and read only when the observable is built, so those are the
        // values that reach setPushMsg.
        return mineRepository.setPushMsg(p, p1, p2);
    }
}
