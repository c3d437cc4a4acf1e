/*
 * Looks up courses by calling the live repository's findCoursebyNamePage with four strings and
 * exposes the ResponseBody stream. The executors go to the Ext4UseCase base class.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext4UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class FindCourseByNameUserCase extends Ext4UseCase<String, String, String, String, ResponseBody> {

    /**
     * Received through the constructor and read only in buildUseCaseObservable.
     */
    LiveRepository liveRepository;

    @Inject
    public FindCourseByNameUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Passes the inherited p through p3 positionally. All four are String, so the order here
        // must line up with findCoursebyNamePage's parameters, and a mistake would still compile.
        return liveRepository.findCoursebyNamePage(p, p1, p2, p3);
    }
}
