/*
 * Builds the request for a send-check-code call. The single inherited parameter p goes to
 * MineRepository.getSendCheckCode, and the returned Observable of the raw response body is handed
 * back to the Ext1UseCase base class unchanged.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext1UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class NoSendCheckCodeUserCase extends Ext1UseCase<String, ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public NoSendCheckCodeUserCase(ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread,
                                   MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        // The executor and post-execution thread go to the base class, and the repository is kept
        // for buildUseCaseObservable.
        this.mineRepository = mineRepository;
    }


    /**
     * p is read only when this runs, so the value it holds at that moment is the one sent.
     */
    @Override
    protected rx.Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.getSendCheckCode(p);
    }
}
