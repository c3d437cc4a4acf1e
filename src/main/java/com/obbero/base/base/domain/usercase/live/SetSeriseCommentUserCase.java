/*
 * Use case that passes its four inherited String parameters p to p3 to
 * LiveRepository.setSeriseComment, in that order, and returns the repository's Observable of
 * ResponseBody. Scheduling objects are left to the Ext4UseCase base.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext4UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 系列课评论（评论+追问）
 */

public class SetSeriseCommentUserCase extends Ext4UseCase<String, String, String, String, ResponseBody> {

    @Inject
    public SetSeriseCommentUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository ;
    }
    /**
     * Repository handed in by the injected constructor. All four parameters are Strings, so
     * swapping the argument order in buildUseCaseObservable would send values to the wrong
     * setSeriseComment parameters without a compile error.
     */
    LiveRepository liveRepository;
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.setSeriseComment(p, p1, p2, p3);
    }
}
