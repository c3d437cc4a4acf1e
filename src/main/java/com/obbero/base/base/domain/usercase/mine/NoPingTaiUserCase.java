/*
 * Use case that returns the raw ResponseBody from MineRepository.getPingTaiData as an Observable;
 * it is built on Ext2UseCase with two String type arguments.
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
 * 我的钱包  选择平台数据
 */

public class NoPingTaiUserCase  extends Ext2UseCase<String,String,ResponseBody>{
    MineRepository mineRepository;

    @Inject
    public NoPingTaiUserCase(ThreadExecutor threadExecutor, PostExecutionThread
            postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Delegates p and p1 positionally to the repository. Since both are Strings, the compiler
        // cannot catch an argument-order mistake here.
        return mineRepository.getPingTaiData(p,p1);
    }
}
