/*
 * Use case that forwards to LiveRepository.getCourse4App. The executors go to Ext2UseCase, and the
 * repository is kept for building the observable.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class GetCourseAppUserCase extends Ext2UseCase<String, String, ResponseBody> {


    LiveRepository liveRepository;

    @Inject
    public GetCourseAppUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    /**
     * The current values of p and p1 are read when this runs and passed to getCourse4App in that
     * order.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.getCourse4App(p, p1);
    }
}
