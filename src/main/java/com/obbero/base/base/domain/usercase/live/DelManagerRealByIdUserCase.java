/*
 * Turns three string arguments into a call to the live repository's delManagerRealById and exposes
 * the resulting ResponseBody stream. Scheduling is left to the Ext3UseCase base class, which
 * receives both executors.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext3UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class DelManagerRealByIdUserCase extends Ext3UseCase<String, String, String, ResponseBody> {

    /**
     * Holds the repository from the constructor and is used only in buildUseCaseObservable.
     */
    LiveRepository liveRepository;

    @Inject
    public DelManagerRealByIdUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Reads the inherited p, p1 and p2 at build time and passes them positionally. All three
        // are String, so a swap in order would still compile and would only show up in the
        // request.
        return liveRepository.delManagerRealById(p, p1, p2);
    }
}
