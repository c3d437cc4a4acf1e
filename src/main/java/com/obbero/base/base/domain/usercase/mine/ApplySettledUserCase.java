/*
 * Use case that sends four String values to MineRepository.certification and exposes the
 * ResponseBody result as an Observable.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext4UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class ApplySettledUserCase extends Ext4UseCase<String, String, String, String, ResponseBody> {

    /**
     * Injected repository. Thread handling is left entirely to the base class via the constructor.
     */
    MineRepository mineRepository;
    @Inject
    public ApplySettledUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Passes the inherited fields p through p3, in that order. All four are Strings, so a
        // reordering would compile but send each value to the wrong parameter of certification.
        return mineRepository.certification(p, p1, p2, p3);
    }
}
