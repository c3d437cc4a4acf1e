/*
 * Adapts MineRepository.getCheckTradePwd to the two-String Ext2UseCase shape, with the executor
 * and post-execution thread handed straight to the base class.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class NoCheckTradePwdCase extends Ext2UseCase<String, String, ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public NoCheckTradePwdCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    /**
     * p and p1 are read at the moment this runs, not at construction, so both must already hold
     * their values.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.getCheckTradePwd(p,p1);
    }
}
