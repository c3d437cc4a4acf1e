/*
 * Use case that gets a response body from the repository's allMsg call using four string inputs
 * set through fill. The executors go to the base use case, and the repository comes in through
 * constructor injection.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext4UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class AllMsgUserCase extends Ext4UseCase<String, String, String, String, ResponseBody> {

    LiveRepository liveRepository;

    @Inject
    public AllMsgUserCase(ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }


    /**
     * Passes p, p1, p2 and p3 in fill order, and any input not yet filled is passed as null.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.allMsg(p, p1, p2, p3);
    }

}
