/*
 * Exposes MineRepository.getGetShare as a single-argument use case built on Ext1UseCase, whose
 * thread executor and post-execution thread come in through the constructor.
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
 * 获取分享链接
 */
public class NoGetShareCase extends Ext1UseCase<String, ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public NoGetShareCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // p is handed to the repository and its response-body observable is returned directly,
        // with no mapping added here.
        return mineRepository.getGetShare(p);
    }
}
