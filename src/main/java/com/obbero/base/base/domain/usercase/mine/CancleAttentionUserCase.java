/*
 * Use case with two String inputs and a ResponseBody result. It passes the thread executor and
 * post-execution thread to Ext2UseCase and keeps the repository it calls.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class CancleAttentionUserCase extends Ext2UseCase<String,String, ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public CancleAttentionUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    /**
     * Forwards p, then p1, to mineRepository.cancelFollow; the order must match that method's
     * parameters, and nothing here validates them.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.cancelFollow(p,p1);
    }
}
