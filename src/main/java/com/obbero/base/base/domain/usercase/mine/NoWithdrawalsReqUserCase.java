/*
 * Forwards four inherited string values, p, p1, p2 and p3 in that order, to
 * MineRepository.getWithdrawalsReq. The raw response-body Observable comes back unchanged to the
 * Ext4UseCase base class.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext4UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class NoWithdrawalsReqUserCase extends Ext4UseCase<String, String, String, String, ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public NoWithdrawalsReqUserCase(ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread,
                                    MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        // The executor and thread go to the base class, and the repository is kept for the call
        // below.
        this.mineRepository = mineRepository;
    }


    /**
     * The position of each argument matters. For example, the value in p2 becomes the third
     * argument, and all four are read at call time.
     */
    @Override
    protected rx.Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.getWithdrawalsReq(p, p1,p2,p3);
    }
}
