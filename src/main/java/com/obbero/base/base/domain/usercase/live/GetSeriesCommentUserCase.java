/*
 * Wraps one LiveRepository.getSeriesComment call as a use case whose observable emits the raw
 * ResponseBody. The executor and post-execution thread go to Ext4UseCase.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext4UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class GetSeriesCommentUserCase extends Ext4UseCase<String,String,String,String,ResponseBody> {
    /**
     * Package-private and not final, so classes in this package can replace it.
     */
    LiveRepository liveRepository;

    @Inject
    public GetSeriesCommentUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,LiveRepository liveRepository){
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    /**
     * p, p1, p2 and p3 are inherited from Ext4UseCase and read when this runs. They are passed in
     * that order without validation, so null or empty values reach the repository as they are.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.getSeriesComment(p,p1,p2,p3);
    }
}
