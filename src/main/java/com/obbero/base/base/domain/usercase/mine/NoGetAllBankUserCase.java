/*
 * Wraps the single-argument MineRepository.getAllBank request as a use case on Ext1UseCase,
 * passing the thread executor and post-execution thread to the base class.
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
 * 获取选择银行卡类型
 */
public class NoGetAllBankUserCase extends Ext1UseCase<String, ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public NoGetAllBankUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }


    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Only p is forwarded; the repository's observable of the raw response body is returned as
        // is.
        return mineRepository.getAllBank(p);
    }
}
