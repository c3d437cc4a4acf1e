/*
 * Uses Ext3UseCase to send three String parameters to MineRepository.getDataCount and returns the
 * unparsed ResponseBody observable; the executor and post-execution thread go to the base class
 * unchanged.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext3UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class NoDataCountUserCase extends Ext3UseCase<String, String,String, ResponseBody> {

    /**
     * Set only by the constructor and used on every build, so it must be non-null by the time the
     * observable is built.
     */
    MineRepository mineRepository;

    @Inject
    public NoDataCountUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    /**
     * p, p1 and p2 are read at call time, so all three must be set before this runs; a later
     * change to any of them affects the next build.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Parameters are passed in first, second, third order.
        return mineRepository.getDataCount(p,p1,p2);
    }

}
