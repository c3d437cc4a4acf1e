/*
 * Use case for three String inputs with a ResponseBody result, built on Ext3UseCase. It keeps the
 * injected MineRepository and passes the two thread arguments up to the superclass.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext3UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class BindingPhoneUserCase extends Ext3UseCase<String,String,String, ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public BindingPhoneUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    /**
     * Delegates straight to mineRepository.bindPhone with p, p1 and p2 in order, and returns that
     * Observable without extra operators.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.bindPhone(p,p1,p2);
    }
}
