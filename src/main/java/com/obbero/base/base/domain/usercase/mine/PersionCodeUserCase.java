/*
 * Packages a two-value repository request as a use case. The constructor sends the executors to
 * Ext2UseCase and keeps the repository, and buildUseCaseObservable returns the raw response body
 * observable.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class PersionCodeUserCase extends Ext2UseCase<String, String,ResponseBody> {
    MineRepository mineRepository;

    @Inject
    public PersionCodeUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // p and p1 come from the parent class and are read at build time, so their values at that
        // moment are passed, in this order, to persionCode.
        return mineRepository.persionCode( p, p1);
    }
}
