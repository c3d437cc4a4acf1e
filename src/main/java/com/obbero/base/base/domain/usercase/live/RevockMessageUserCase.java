/*
 * Revokes a chat message. The four string values in the inherited fields p to p3 are passed in
 * order to LiveRepository.revockMessage, and its ResponseBody stream is returned as is, with no
 * parsing in this class.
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
 * 聊天 撤回信息
 */
public class RevockMessageUserCase extends Ext4UseCase<String, String, String, String, ResponseBody> {

    LiveRepository liveRepository;
    @Inject
    public RevockMessageUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    /**
     * Uses whatever p to p3 hold when called, so they need to be set before each observable is
     * built.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.revockMessage(p, p1, p2, p3);

    }
}
