/*
 * Deletes a series group. The inherited fields p and p1 are passed in that order to
 * LiveRepository.courseGroupDelete, and the ResponseBody stream that call returns goes back to the
 * caller without parsing.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext4UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

/** 删除系列分组 */
public class SeriesGroupDeleteCase extends Ext4UseCase<String, String, String, String, ResponseBody> {

    LiveRepository liveRepository;

    @Inject
    public SeriesGroupDeleteCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    /**
     * Reads p and p1 when called, so they need to be set before each observable is built.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.courseGroupDelete(p, p1);

    }
}
