/*
 * Use case that submits a reward payment through LiveRepository.userRewardPay with six String
 * values and exposes its ResponseBody stream.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext6UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class UserRewardPayUserCase extends Ext6UseCase<String, String, String, String, String, String, ResponseBody> {


    /**
     * Holds the repository given by injection. This is the only collaborator the class keeps
     * itself.
     */
    LiveRepository liveRepositor;

    @Inject
    public UserRewardPayUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepositor) {
        super(threadExecutor, postExecutionThread);
        this.liveRepositor = liveRepositor;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Passes the inherited fields p through p5, in that order, to userRewardPay. Because all
        // six are Strings, a swapped order would still compile, so the order must be kept in step
        // with that method's parameters by hand.
        return liveRepositor.userRewardPay(p, p1, p2, p3, p4, p5);
    }
}
