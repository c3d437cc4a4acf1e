/*
 * Use case that, once its observable is built, asks MineRepository for wallet detail data as a raw
 * ResponseBody. It passes two string values held by the Ext2UseCase base, which also receives the
 * executor and post-execution thread.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class WalletDetUserCase extends Ext2UseCase<String, String, ResponseBody> {
    MineRepository mineRepository;

    @Inject
    public WalletDetUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository boxRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = boxRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // p and p1 are not declared here; their values at the moment this runs are what reach
        // getWalletDet.
        return mineRepository.getWalletDet(p, p1);
    }
}
