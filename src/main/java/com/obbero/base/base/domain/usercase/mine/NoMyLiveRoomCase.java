/*
 * Use case whose observable is the raw ResponseBody returned by MineRepository.getMyLiveRoom,
 * built on Ext2UseCase with two String type arguments.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class NoMyLiveRoomCase extends Ext2UseCase<String,String,ResponseBody> {
    MineRepository mineRepository;

    @Inject
    public NoMyLiveRoomCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }


    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Hands p and p1 to the repository in that order; both are Strings, so swapping them would
        // still compile but send the wrong values.
        return mineRepository.getMyLiveRoom(p,p1);
    }
}
