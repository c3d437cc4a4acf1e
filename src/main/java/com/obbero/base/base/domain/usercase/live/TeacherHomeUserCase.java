/*
 * Single-parameter use case on Ext1UseCase. buildUseCaseObservable passes the inherited String p
 * to LiveRepository.teacherHome and returns the resulting Observable of ResponseBody.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext1UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class TeacherHomeUserCase extends Ext1UseCase<String, ResponseBody> {

    @Inject
    public TeacherHomeUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }
    /**
     * Assigned by the injected constructor. The field itself carries no annotation, so member
     * injection leaves it as the constructor set it.
     */
    LiveRepository liveRepository;
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.teacherHome(p);
    }
}
