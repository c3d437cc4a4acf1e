/*
 * Use case that requests a binding verification code via MineRepository.bindSendCode with one
 * String value and emits the ResponseBody.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext1UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class BindSendCodeUserCase extends Ext1UseCase<String, ResponseBody> {

    /**
     * The repository is the only collaborator this class keeps. Both executors go to the base
     * class.
     */
    MineRepository mineRepository;
    @Inject
    public BindSendCodeUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Forwards the inherited field p unchanged. Any validation of the value is not done here.
        return mineRepository.bindSendCode(p);
    }
}
