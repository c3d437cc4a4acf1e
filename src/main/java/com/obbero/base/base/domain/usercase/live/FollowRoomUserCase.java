/*
 * Use case that forwards to LiveRepository.followRoom. The executors go to Ext2UseCase, and the
 * repository is kept here for building the observable.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class FollowRoomUserCase extends Ext2UseCase<String, String, ResponseBody> {


    LiveRepository liveRepository;

    @Inject
    public FollowRoomUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    /**
     * Reads p and p1 at build time, so their current values are passed to followRoom in that
     * order.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.followRoom(p, p1);
    }
}
