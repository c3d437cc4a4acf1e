/*
 * Exposes MineRepository.shareNewTea as a two-argument use case on Ext2UseCase. The constructor
 * forwards the executor and post-execution thread to the base class and keeps the repository.
 * buildUseCaseObservable passes the inherited p and p1 straight through.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class ShareNewTeaCase extends Ext2UseCase<String,String,ResponseBody>{

    MineRepository mineRepository;

    @Inject
    public ShareNewTeaCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.shareNewTea(p,p1);
    }
}
