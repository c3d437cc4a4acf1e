/*
 * Requests a ResponseBody from MineRepository.getInfo by passing the four inherited String values
 * p, p1, p2 and p3 in order. Unlike the others in this package, it depends on MineRepository
 * rather than LiveRepository.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext4UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class NoMineInfoPageUserCase extends Ext4UseCase<String, String, String, String, ResponseBody> {

    /**
     * Assigned once in the constructor. It is package-private and not final.
     */
    MineRepository mineRepository;

    @Inject
    public NoMineInfoPageUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // p through p3 map positionally onto getInfo's four parameters, and the observable is
        // returned unchanged. The values are read at call time, not at construction.
        return mineRepository.getInfo(p, p1, p2, p3);
    }
}
