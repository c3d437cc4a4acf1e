/*
 * Use case that produces an Observable of a raw okhttp3 ResponseBody from
 * MineRepository.getOpinBack; its base class Ext2UseCase is typed with two String arguments.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class NoMineOpinBackUserCase extends Ext2UseCase<String,String,ResponseBody> {
    MineRepository mineRepository;

    @Inject
    public NoMineOpinBackUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }


    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Passes p and p1 straight to the repository with no mapping or error handling, so
        // subscribers must read and parse the ResponseBody body themselves.
        return mineRepository.getOpinBack(p,p1);
    }
}
