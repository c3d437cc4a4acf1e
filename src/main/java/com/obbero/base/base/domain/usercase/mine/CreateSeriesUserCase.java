/*
 * Six-input use case on Ext6UseCase with a ResponseBody result. It passes both executors to the
 * superclass and keeps the MineRepository used to build the stream.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext6UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class CreateSeriesUserCase extends Ext6UseCase<String, String, String,String, String, String, ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public CreateSeriesUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    /**
     * Forwards p through p5 in that order to mineRepository.createSeries; because all six are
     * Strings, the compiler will not catch two of them swapped.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.createSeries(p,p1,p2,p3,p4,p5);
    }
}
