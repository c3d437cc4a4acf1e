/*
 * Turns one four-argument MineRepository request, getFollowMine, into a use case built on
 * Ext4UseCase, with the thread executor and post-execution thread passed to the base class.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext4UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 关注
 */
public class NoFollowMineUserCase extends Ext4UseCase<String, String, String, String, ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public NoFollowMineUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // p, p1, p2 and p3 go to the repository in that order, and its observable is returned
        // without any change.
        return mineRepository.getFollowMine(p, p1, p2, p3);
    }
}
