/*
 * Turns the repository's getBankCardDitle request into a use case. The two String inputs held by
 * the Ext2UseCase base are forwarded in order, and the repository's Observable of the raw
 * ResponseBody is returned.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class NoBankCardDitleCase extends Ext2UseCase<String,String,ResponseBody> {
    MineRepository mineRepository;
    @Inject
    public NoBankCardDitleCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository=mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Both inherited values are taken as they stand when this runs. Since both are String,
        // passing them in the wrong order still compiles.
        return mineRepository.getBankCardDitle(p, p1);
    }
}
