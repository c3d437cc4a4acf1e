/*
 * Wraps the repository's getUserRewardList call as a use case. The constructor hands both
 * executors to the base class, and buildUseCaseObservable returns the repository's observable of a
 * raw response body.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext1UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class GetUserRewardUserCase extends Ext1UseCase<String, ResponseBody> {

    LiveRepository liveRepository;

    @Inject
    public GetUserRewardUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Reads p when this runs and forwards it untouched.
        return liveRepository.getUserRewardList(p);
    }
}
