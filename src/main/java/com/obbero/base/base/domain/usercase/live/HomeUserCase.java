/*
 * Wraps the repository's two-argument home request as a use case producing a raw response body.
 * Scheduling is left to the base class, which receives both executors.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class HomeUserCase extends Ext2UseCase<String, String, ResponseBody> {

    LiveRepository liveRepository;

    @Inject
    public HomeUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Hands p and p1, in that order and untouched, to the repository.
        return liveRepository.home(p, p1);
    }
}
