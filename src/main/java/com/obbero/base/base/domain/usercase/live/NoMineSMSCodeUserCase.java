/*
 * Requests a ResponseBody from MineRepository.getSMSCode by passing the single inherited String
 * value p. The constructor gives both executors to Ext1UseCase and keeps the repository that
 * buildUseCaseObservable reads.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext1UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class NoMineSMSCodeUserCase extends Ext1UseCase<String, ResponseBody> {

    /**
     * Set only by the constructor. It is package-private and not final.
     */
    MineRepository mineRepository;

    @Inject
    public NoMineSMSCodeUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Returns the repository's observable as is. p is read each time this method runs, so the
        // request uses its value at that moment.
        return mineRepository.getSMSCode(p);
    }
}
