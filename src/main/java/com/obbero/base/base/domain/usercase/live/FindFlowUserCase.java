/*
 * Calls the live repository's findFlow with two strings and exposes the ResponseBody stream,
 * handing both executors to the Ext2UseCase base class.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class FindFlowUserCase extends Ext2UseCase<String, String, ResponseBody> {

    /**
     * Assigned once in the constructor and used only when the observable is built.
     */
    LiveRepository liveRepository;

    @Inject
    public FindFlowUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Reads the inherited p and p1 at build time and passes them in that order; both are
        // String, so swapping them would still compile.
        return liveRepository.findFlow(p, p1);
    }
}
