/*
 * Exposes MineRepository.setNewPwd as a two-argument use case. The injected constructor passes the
 * executor and post-execution thread up to Ext2UseCase and keeps the repository.
 * buildUseCaseObservable sends the inherited values p and p1 to setNewPwd unchanged.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class SetNewPwdUserCase extends Ext2UseCase<String,String,ResponseBody>{

    MineRepository mineRepository;

    @Inject
    public SetNewPwdUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.setNewPwd(p,p1);
    }
}
