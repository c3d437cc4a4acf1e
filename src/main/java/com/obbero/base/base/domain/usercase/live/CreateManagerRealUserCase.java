/*
 * Turns LiveRepository.createManagerReal into a use case. The constructor passes the executor pair
 * to Ext3UseCase and keeps the repository. The request is built from the three values p, p1 and p2
 * that the base class holds.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext3UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class CreateManagerRealUserCase extends Ext3UseCase<String, String,String,ResponseBody> {
    LiveRepository liveRepository;
    @Inject
    public CreateManagerRealUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor,postExecutionThread);
        this.liveRepository=liveRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Passes p, p1 and p2 in that order, reading them when this method runs; the order must
        // match createManagerReal's parameters.
        return liveRepository.createManagerReal(p,p1,p2);
    }
}
