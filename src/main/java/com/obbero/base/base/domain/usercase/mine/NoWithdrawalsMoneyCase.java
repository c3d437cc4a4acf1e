/*
 * Wraps MineRepository.getWithdrawalsMoney as a two-argument use case. The inherited p and p1 are
 * forwarded in that order, and the resulting Observable of the raw response body is returned
 * unchanged.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class NoWithdrawalsMoneyCase extends Ext2UseCase<String, String, ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public NoWithdrawalsMoneyCase(ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread,
                                  MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        // The base class receives the executor and the post-execution thread, and the repository
        // is stored for the build step.
        this.mineRepository = mineRepository;
    }


    /**
     * The values are taken from p and p1 when this runs, so the caller must set both before the
     * base class builds the observable.
     */
    @Override
    protected rx.Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.getWithdrawalsMoney(p, p1);
    }
}
