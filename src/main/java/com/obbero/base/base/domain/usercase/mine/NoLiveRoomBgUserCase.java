/*
 * Turns the two-argument MineRepository.getLiveRoomBg request into a use case on Ext2UseCase, with
 * the thread executor and post-execution thread given to the base constructor.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 个人设置直播间背景
 */
public class NoLiveRoomBgUserCase extends Ext2UseCase<String, String, ResponseBody> {
    MineRepository mineRepository;

    @Inject
    public NoLiveRoomBgUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // p and p1 are passed in that order, and the repository's observable is returned without
        // any added operators.
        return mineRepository.getLiveRoomBg(p, p1);
    }
}
