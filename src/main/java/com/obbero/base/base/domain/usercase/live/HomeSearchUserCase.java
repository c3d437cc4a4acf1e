/*
 * Makes the repository's homeSearch call available as a use case, with the executors passed to the
 * base class and a raw response body as the result type.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext1UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class HomeSearchUserCase extends Ext1UseCase<String, ResponseBody> {

    LiveRepository liveRepository;

    @Inject
    public HomeSearchUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Whatever p holds when this runs is what homeSearch receives.
        return liveRepository.homeSearch(p);
    }
}
