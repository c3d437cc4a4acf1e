/*
 * Wraps MineRepository.getMineData as a one-argument use case returning the raw ResponseBody
 * observable, handing the thread executor and post-execution thread to Ext1UseCase.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext1UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class NoMineDataCase extends Ext1UseCase<String,ResponseBody>{
    MineRepository mineRepository;
    @Inject
    public NoMineDataCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository=repository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // p is inherited from Ext1UseCase and read at build time, so the request carries its value
        // at that instant.
        return mineRepository.getMineData(p);
    }
}
