/*
 * Requests a ResponseBody from LiveRepository.getLivingCourse by passing the two inherited String
 * values p and p1. The constructor passes both executors to Ext2UseCase and stores the repository
 * that buildUseCaseObservable reads.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class LivingCourseUserCase extends Ext2UseCase<String, String, ResponseBody> {


    /**
     * Set once by the constructor. It is package-private and not final.
     */
    LiveRepository liveRepository;

    @Inject
    public LivingCourseUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Hands back the repository's observable untouched. p and p1 are read when the observable
        // is built, so it uses whatever values they hold at that moment.
        return liveRepository.getLivingCourse(p, p1);

    }


}
