/*
 * Three-input use case on Ext3UseCase that produces a ResponseBody stream from the injected
 * MineRepository. The two thread objects go to the superclass.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext3UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class CodeLoginUserCase extends  Ext3UseCase<String,String,String, ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public CodeLoginUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    /**
     * Passes p, p1 and p2 in that order to mineRepository.codeLogin and returns that Observable
     * without adding operators or checks.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.codeLogin(p,p1,p2);
    }

}
