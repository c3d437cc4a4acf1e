/*
 * Use case that delegates to LiveRepository.getComment. Ext4UseCase gets both executors, and the
 * repository is kept for building the observable.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext4UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class GetCommentUserCase extends Ext4UseCase<String, String, String, String, ResponseBody> {


    LiveRepository liveRepository;

    @Inject
    public GetCommentUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    /**
     * p, p1, p2 and p3 are read at build time and passed unchanged to getComment in that order.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.getComment(p, p1, p2, p3);
    }
}
