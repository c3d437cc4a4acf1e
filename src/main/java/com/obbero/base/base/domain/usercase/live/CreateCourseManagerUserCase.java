/*
 * Turns LiveRepository.createCourseManager into a use case. The executor pair goes to Ext2UseCase
 * and the repository is kept. The request is built from the two values p and p1 that the base
 * class holds when the observable is made.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class CreateCourseManagerUserCase extends Ext2UseCase<String, String,ResponseBody> {
    LiveRepository liveRepository;
    @Inject
    public CreateCourseManagerUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor,postExecutionThread);
        this.liveRepository=liveRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Passes p then p1 to createCourseManager, reading them at the moment this method runs;
        // the ResponseBody is returned as is.
        return liveRepository.createCourseManager(p,p1);
    }
}
