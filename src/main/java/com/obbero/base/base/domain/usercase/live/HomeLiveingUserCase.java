/*
 * Exposes the repository's homeLiveing call as a use case. Both executors go to the base class,
 * and the observable of a raw response body is built from two values read at build time.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class HomeLiveingUserCase extends Ext2UseCase<String, String, ResponseBody> {

    LiveRepository liveRepository;

    @Inject
    public HomeLiveingUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Passes p and then p1, unchanged, as the two arguments of homeLiveing.
        return liveRepository.homeLiveing(p, p1);
    }
}
