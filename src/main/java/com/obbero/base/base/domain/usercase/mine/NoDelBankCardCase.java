/*
 * Exposes the repository's getDelBankCard request as a use case, handing the thread executor and
 * post-execution thread to Ext2UseCase.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 删除银行卡
 */
public class NoDelBankCardCase extends Ext2UseCase<String, String, ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public NoDelBankCardCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Hands back the repository observable untouched, reading p and p1 at the moment this
        // method runs; no mapping or error handling is added here.
        return mineRepository.getDelBankCard(p, p1);
    }
}
