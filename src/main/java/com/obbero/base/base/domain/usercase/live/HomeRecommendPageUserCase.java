/*
 * Turns the repository's homeRecommendPage request into a use case. The executors go to the base
 * class, and the only work done here is building the repository observable.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class HomeRecommendPageUserCase extends Ext2UseCase<String, String, ResponseBody> {

    LiveRepository liveRepository;

    @Inject
    public HomeRecommendPageUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        // Stored once here and never reassigned by this class, so buildUseCaseObservable uses the
        // injected repository.
        this.liveRepository = liveRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.homeRecommendPage(p, p1);
    }
}
