/*
 * Exposes the repository's getAddBankCard request as a use case. The Ext6UseCase base holds six
 * String inputs that are forwarded as they stand, and the result is an Observable of the raw
 * ResponseBody. The executors go only to the base constructor.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext6UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class NoAddBankCardUserCase extends Ext6UseCase<String,String,String,String,String,String,ResponseBody> {
    MineRepository mineRepository;
    @Inject
    public NoAddBankCardUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository=mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // The fields p through p5 are read when this method runs and passed in this exact order.
        // Because all six are String, swapping any two still compiles.
        return mineRepository.getAddBankCard(p, p1, p2, p3, p4, p5);
    }
}
