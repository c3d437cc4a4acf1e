/*
 * Exposes MineRepository.seriesList as a two-argument use case. The constructor gives the executor
 * and post-execution thread to Ext2UseCase and stores the repository. buildUseCaseObservable
 * forwards the inherited fields p and p1 as they stand when it is called.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class SeriesListUserCase extends Ext2UseCase<String,String,ResponseBody>{

    MineRepository mineRepository;

    @Inject
    public SeriesListUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.seriesList(p,p1);
    }
}
