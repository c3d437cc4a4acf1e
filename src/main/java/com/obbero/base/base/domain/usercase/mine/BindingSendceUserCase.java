/*
 * Two-input use case over Ext2UseCase whose result is a ResponseBody stream. The injected
 * MineRepository is stored, and both executors go to the superclass constructor.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class BindingSendceUserCase extends Ext2UseCase<String,String, ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public BindingSendceUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    /**
     * Hands p and p1, in that order, to mineRepository.sendCode and returns its Observable as is.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.sendCode(p,p1);
    }
}
