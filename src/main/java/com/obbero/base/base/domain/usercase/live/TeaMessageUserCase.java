/*
 * Use case that calls LiveRepository.getTeacherMsg with its four inherited String values p, p1, p2
 * and p3 and returns that Observable of ResponseBody. It adds no logic beyond choosing the
 * repository method.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext4UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class TeaMessageUserCase extends Ext4UseCase<String, String, String, String, ResponseBody> {

    @Inject
    public TeaMessageUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository  = liveRepository;
    }
/**
 * Set in the constructor; a null repository would only show up when buildUseCaseObservable runs.
 */
LiveRepository   liveRepository;
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.getTeacherMsg(p, p1, p2, p3);
    }
}
