/*
 * Requests a ResponseBody from LiveRepository.noLiveInfoPage by passing the four inherited String
 * values p, p1, p2 and p3 in that order. The constructor passes the executors to Ext4UseCase and
 * stores the repository.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext4UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class NoLiveInfoPageUserCase extends Ext4UseCase<String, String, String, String, ResponseBody> {

    /**
     * Written only by the constructor. It is package-private and not final.
     */
    LiveRepository liveRepository;

    @Inject
    public NoLiveInfoPageUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // The argument order matters: p through p3 map positionally onto the four parameters of
        // noLiveInfoPage. The resulting observable is returned without change.
        return liveRepository.noLiveInfoPage(p, p1, p2, p3);
    }
}
