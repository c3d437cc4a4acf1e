/*
 * Use case that calls the repository's clearScreen with two string inputs and emits the response
 * body. The inputs are stored by the inherited two-argument fill, and the executors go to the base
 * use case.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class ClearScreenUserCase extends Ext2UseCase<String, String, ResponseBody> {

    LiveRepository liveRepository;

    @Inject
    public ClearScreenUserCase(ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }


    /**
     * Reads p and p1 in fill order, and an input not yet filled is passed as null.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.clearScreen(p, p1);
    }

}
