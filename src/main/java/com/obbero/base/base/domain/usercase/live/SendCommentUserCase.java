/*
 * Sends a comment. The three string values in the inherited fields p, p1 and p2 are passed in that
 * order to LiveRepository.sendComment, and the ResponseBody stream it returns goes back to the
 * caller unparsed.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext3UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 发送评论
 */
public class SendCommentUserCase extends Ext3UseCase<String, String, String, ResponseBody> {

    LiveRepository liveRepository;

    @Inject
    public SendCommentUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    /**
     * Takes p, p1 and p2 as they stand when called, so they need to be set before the observable
     * is built.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.sendComment(p, p1, p2);

    }
}
