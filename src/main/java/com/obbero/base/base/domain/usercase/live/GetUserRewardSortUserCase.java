/*
 * Turns one LiveRepository.getUserRewardSort call into a use case that emits the raw ResponseBody.
 * The executor and post-execution thread are passed to Ext3UseCase.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext3UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class GetUserRewardSortUserCase extends Ext3UseCase<String,String,String,ResponseBody> {
    /**
     * Package-private and not final, so it can be changed by classes in this package after
     * construction.
     */
    LiveRepository liveRepository;

    @Inject
    public GetUserRewardSortUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,LiveRepository liveRepository){
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    /**
     * p, p1 and p2 are inherited from Ext3UseCase and forwarded in that order with no checks, so
     * null or empty values reach getUserRewardSort unchanged.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.getUserRewardSort(p,p1,p2);
    }
}
