/*
 * Use case that wraps MineRepository.getMyWallet, returning an Observable of raw ResponseBody; it
 * is built on Ext1UseCase with one String type argument.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext1UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class NoMyWalletUserCase extends Ext1UseCase<String,ResponseBody> {
    MineRepository mineRepository;

    @Inject
    public NoMyWalletUserCase(ThreadExecutor threadExecutor, PostExecutionThread
            postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Delegates with p as the only argument; the body is not parsed here, so callers must
        // decode the response and close it.
        return mineRepository.getMyWallet(p);
    }

}
