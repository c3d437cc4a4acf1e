/*
 * Use case that asks MineRepository.getBalance for a balance with one String value and emits the
 * ResponseBody response.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext1UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class BalanceUserCase extends Ext1UseCase<String, ResponseBody> {

    /**
     * Injected repository. The two executors are given only to the base class.
     */
    MineRepository mineRepository;

    @Inject
    public BalanceUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Passes the inherited field p straight through. An empty or null value is not checked
        // here.
        return mineRepository.getBalance(p);
    }
}
