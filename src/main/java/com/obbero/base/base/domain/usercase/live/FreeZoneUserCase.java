/*
 * Use case around LiveRepository.freeZone. Ext4UseCase receives both executors, while the
 * repository is held here for building the observable.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext4UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class FreeZoneUserCase extends Ext4UseCase<String, String, String, String, ResponseBody> {


    LiveRepository liveRepository;

    @Inject
    public FreeZoneUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    /**
     * p through p3 are read only now, so their values at build time are passed to freeZone in
     * order p, p1, p2, p3.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.freeZone(p, p1, p2, p3);
    }
}
