package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext1UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Single-parameter use case. p must be set before the observable is built, and the
 * result is the unparsed ResponseBody.
 */
public class NoCleanMsgUserCase extends Ext1UseCase<String, ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public NoCleanMsgUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Only the first parameter is sent; this class has no second parameter.
        return mineRepository.getCleanMsg(p);
    }
}
