/*
 * Wraps the single-argument homeRecommend repository call as a use case whose observable emits a
 * raw response body. The executors are handed up to the base class unchanged.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext1UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class HomeRecommendUserCase extends Ext1UseCase<String, ResponseBody> {

    LiveRepository liveRepository;

    @Inject
    public HomeRecommendUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Nothing is done to p here; it goes straight to the repository when the observable is
        // built.
        return liveRepository.homeRecommend(p);
    }
}
