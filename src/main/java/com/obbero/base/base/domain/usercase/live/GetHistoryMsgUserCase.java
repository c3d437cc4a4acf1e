/*
 * Wraps one call to LiveRepository.getHistoryMsg as a use case that emits the raw ResponseBody.
 * The executor and post-execution thread go to the base class.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext3UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class GetHistoryMsgUserCase extends Ext3UseCase<String,String,String,ResponseBody> {

    /**
     * Package-private and not final, so code in this package can replace it after construction.
     */
    LiveRepository liveRepository;

    @Inject
    public GetHistoryMsgUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,LiveRepository liveRepository){
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    /**
     * p, p1 and p2 are inherited from Ext3UseCase and passed in that order, unchecked, so null or
     * empty values reach the repository unchanged.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.getHistoryMsg(p,p1,p2);
    }
}
