/*
 * Use case whose observable comes from MineRepository.getWalletDeti, yielding a raw ResponseBody.
 * The two string arguments are values held by the Ext2UseCase base, and the base also receives the
 * executor and post-execution thread from the constructor.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class WalletDetileUserCase extends Ext2UseCase<String, String, ResponseBody> {
    MineRepository mineRepository;

    @Inject
    public WalletDetileUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository boxRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = boxRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // p and p1 are inherited, and they are read only when this method runs, not at
        // construction.
        return mineRepository.getWalletDeti(p, p1);
    }
}
