/*
 * Adapts the two-argument homeTrailer repository request into a use case. The constructor only
 * forwards the executors to the base class and keeps the repository.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class HomeTrailerUserCase extends Ext2UseCase<String, String, ResponseBody> {

    LiveRepository liveRepository;

    @Inject
    public HomeTrailerUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // p goes first and p1 second, each read from the fields at build time.
        return liveRepository.homeTrailer(p, p1);
    }
}
