/*
 * Asks the live repository's findLastMsg for a result using two strings and returns the
 * ResponseBody stream, leaving scheduling to the Ext2UseCase base class through the two executors.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class FindLastMsgUserCase extends Ext2UseCase<String, String, ResponseBody> {

    /**
     * Constructor-assigned and read only by buildUseCaseObservable.
     */
    LiveRepository liveRepository;

    @Inject
    public FindLastMsgUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Passes the inherited p and p1 as they stand when the observable is built, so they need
        // to be set before that point.
        return liveRepository.findLastMsg(p, p1);
    }
}
