/*
 * Binds two String parameters to MineRepository.getDataCountDeti and returns the raw ResponseBody
 * observable; scheduling is handled by Ext2UseCase.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class NoDataCountDitleCase extends Ext2UseCase<String, String, ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public NoDataCountDitleCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    /**
     * p is passed first and p1 second, both read when this runs, so both must hold values by then.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.getDataCountDeti(p,p1);
    }

}
