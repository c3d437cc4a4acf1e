/*
 * Wraps the one-argument MineRepository.getLoginSMSCode request as a use case built on
 * Ext1UseCase, with its thread executor and post-execution thread handed to the base class.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext1UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 获取验证码
 */
public class NoLoginSMSCodeUserCase extends Ext1UseCase<String, ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public NoLoginSMSCodeUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // p is the only value forwarded; the observable comes back exactly as the repository made
        // it.
        return mineRepository.getLoginSMSCode(p);
    }
}
