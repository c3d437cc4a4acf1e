/*
 * Exposes the repository's newCreateSeries request as a use case. The Ext7UseCase base holds seven
 * String inputs, and buildUseCaseObservable passes them through as an Observable of the raw
 * ResponseBody. The two executors go to the base constructor.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext7UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class NewCreateSeriesUserCase extends Ext7UseCase<String,String,String,String,String,String,String,ResponseBody> {

    MineRepository mineRepository;
    @Inject
    public NewCreateSeriesUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository=mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // The fields p to p6 are read at subscription-build time and passed strictly by position.
        // With seven String parameters, a misordered argument still compiles.
        return mineRepository.newCreateSeries(p, p1, p2, p3, p4, p5, p6);
    }
}
