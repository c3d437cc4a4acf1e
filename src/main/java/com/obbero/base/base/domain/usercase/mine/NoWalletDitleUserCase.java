/*
 * Sends the two inherited values p and p1, in that order, to MineRepository.getWalletDitle. The
 * repository's Observable of the raw response body is returned unchanged to the Ext2UseCase base
 * class.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class NoWalletDitleUserCase extends Ext2UseCase<String, String, ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public NoWalletDitleUserCase(ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread,
                                 MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        // The executor and thread are passed upward, and the repository is kept for building the
        // observable.
        this.mineRepository = mineRepository;
    }


    /**
     * p and p1 are read here at build time, so changes made before this runs are reflected in the
     * call.
     */
    @Override
    protected rx.Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.getWalletDitle(p, p1);
    }
}
