/*
 * Wraps MineRepository.getForgetPwd as a three-argument use case returning the raw ResponseBody
 * observable, passing the thread executor and post-execution thread to Ext3UseCase.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext3UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class NoMineForgetPwdUserCase extends Ext3UseCase<String,String,String, ResponseBody>{
    MineRepository mineRepository;
    @Inject
    public NoMineForgetPwdUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository=repository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // p, p1 and p2 are inherited from Ext3UseCase and read at build time. They are handed to
        // the repository in exactly this order.
        return mineRepository.getForgetPwd(p,p1,p2);
    }
}
