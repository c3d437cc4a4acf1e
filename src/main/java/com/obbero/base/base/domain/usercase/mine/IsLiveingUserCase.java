/*
 * Adapts the MineRepository isLiveing request to the Ext1UseCase shape: p goes in, and an RxJava 1
 * Observable of raw ResponseBody comes out.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext1UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 是否在直播中
 */
public class IsLiveingUserCase extends Ext1UseCase<String,ResponseBody>{

    MineRepository mineRepository;

    /**
     * The thread executor and post-execution thread go to the base class; only the repository is
     * kept in this class.
     */
    @Inject
    public IsLiveingUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                             MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.isLiveing(p);
    }
}
