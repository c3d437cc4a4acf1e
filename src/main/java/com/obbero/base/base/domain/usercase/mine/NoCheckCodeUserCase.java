package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Binds two String parameters to a MineRepository request that yields the raw ResponseBody;
 * p and p1 must be set before the observable is built.
 */
public class NoCheckCodeUserCase extends Ext2UseCase<String, String, ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public NoCheckCodeUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Parameters are passed in order, first then second; swapping them changes the request.
        return mineRepository.noCheckCode(p,p1);
    }
}
