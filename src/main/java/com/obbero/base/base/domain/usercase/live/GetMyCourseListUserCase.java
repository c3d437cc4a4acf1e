/*
 * Turns one LiveRepository.getMyCourseList call into a use case whose observable emits the raw
 * ResponseBody. The executor and post-execution thread are passed up to Ext4UseCase.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext4UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class GetMyCourseListUserCase extends Ext4UseCase<String,String,String,String,ResponseBody> {
    /**
     * Package-private and mutable, so classes in this package may swap it after construction.
     */
    LiveRepository liveRepository;

    @Inject
    public GetMyCourseListUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,LiveRepository liveRepository){
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }
    /**
     * p through p3 come from Ext4UseCase and are passed in order, unvalidated, so null or empty
     * strings reach the repository unchanged.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.getMyCourseList(p,p1,p2,p3);
    }
}
