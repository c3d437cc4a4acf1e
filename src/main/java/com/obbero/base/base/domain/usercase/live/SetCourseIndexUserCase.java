/*
 * Use case that turns its three inherited String parameters p, p1 and p2 into a call to
 * LiveRepository.setCourseIndex and returns that call's Observable of ResponseBody. The threading
 * objects go straight to the Ext3UseCase base.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext3UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class SetCourseIndexUserCase extends Ext3UseCase<String, String, String, ResponseBody> {

    @Inject
    public SetCourseIndexUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    /**
     * Holds the repository passed to the constructor; buildUseCaseObservable reads it each time it
     * is called.
     */
    LiveRepository liveRepository;

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.setCourseIndex(p, p1, p2);
    }
}
