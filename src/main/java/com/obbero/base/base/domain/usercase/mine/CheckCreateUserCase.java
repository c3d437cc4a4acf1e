/*
 * Single-input use case on Ext1UseCase that turns one String into a ResponseBody stream through
 * the injected MineRepository.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext1UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class CheckCreateUserCase extends Ext1UseCase<String, ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public CheckCreateUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    /**
     * Passes p alone to mineRepository.checkCreate and returns that Observable untouched; an unset
     * or empty p is passed on as is.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.checkCreate(p);
    }
}
