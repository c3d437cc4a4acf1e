/*
 * Wraps LiveRepository.findTeacherMsg as a use case. The constructor hands both executors to
 * Ext4UseCase and keeps the repository for building the observable.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext4UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class FindTeacherMsgUserCase extends Ext4UseCase<String, String, String, String, ResponseBody> {


    LiveRepository liveRepository;

    @Inject
    public FindTeacherMsgUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    /**
     * p, p1, p2 and p3 are read when this method runs, so whatever they hold at that moment
     * reaches findTeacherMsg in that order.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.findTeacherMsg(p, p1, p2, p3);
    }
}
