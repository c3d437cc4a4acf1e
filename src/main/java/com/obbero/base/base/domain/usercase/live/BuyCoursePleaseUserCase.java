/*
 * Use case that calls the repository's buyCoursePlease with eight string inputs and emits the
 * response body. The inputs are set through the inherited fill and kept on the instance until the
 * next fill. The executors go to the base use case.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext8UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class BuyCoursePleaseUserCase extends Ext8UseCase<String, String, String, String, String, String, String, String, ResponseBody> {

    LiveRepository liveRepository;

    @Inject
    public BuyCoursePleaseUserCase(ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }


    /**
     * All eight fields go to the repository in fill order, p first and p7 last, and any input not
     * yet filled is passed as null.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.buyCoursePlease(p, p1, p2, p3, p4, p5, p6, p7);
    }
}
