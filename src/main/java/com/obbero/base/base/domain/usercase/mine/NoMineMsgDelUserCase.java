/*
 * Wraps MineRepository.getMineMsgDel as a two-argument use case returning the raw ResponseBody
 * observable, with the thread executor and post-execution thread passed to Ext2UseCase.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class NoMineMsgDelUserCase extends Ext2UseCase<String, String, ResponseBody>{
    MineRepository mineRepository;
    @Inject
    public NoMineMsgDelUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository=repository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // p and p1 are inherited from Ext2UseCase and read at build time, so the request uses
        // their values at that point, in this order.
        return mineRepository.getMineMsgDel(p,p1);
    }
}
