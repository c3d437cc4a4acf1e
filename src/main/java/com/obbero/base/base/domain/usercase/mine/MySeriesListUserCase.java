/*
 * Turns the repository's series-list request into a use case. The three String values held by the
 * Ext3UseCase base go to mySeriesList, which yields an Observable of the raw ResponseBody, and the
 * executors pass straight to the base constructor.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext3UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class MySeriesListUserCase extends Ext3UseCase<String,String,String,ResponseBody> {
    MineRepository mineRepository;
    @Inject
    public MySeriesListUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository=mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // The values p, p1 and p2 are taken as they stand when this runs, in that order; the
        // compiler cannot catch a reordering because all three are String.
        return mineRepository.mySeriesList(p, p1, p2);
    }
}
