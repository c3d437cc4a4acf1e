/*
 * Wraps one LiveRepository.getMyCourseListV2 call as a use case that emits the raw ResponseBody.
 * The executor and post-execution thread are passed up to Ext2UseCase.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class GetMyCourseListV2UserCase extends Ext2UseCase<String,String,ResponseBody> {
    /**
     * Package-private and not final, so it can be reassigned from within this package.
     */
    LiveRepository liveRepository;

    @Inject
    public GetMyCourseListV2UserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,LiveRepository liveRepository){
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    /**
     * p and p1 are inherited from Ext2UseCase and are read when this method runs, not at
     * construction. Null or empty values reach the repository unchanged.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.getMyCourseListV2(p,p1);
    }
}
