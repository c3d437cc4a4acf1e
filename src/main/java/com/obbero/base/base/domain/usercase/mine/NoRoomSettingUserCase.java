/*
 * Use case that wraps MineRepository.getRoomSetting, returning an Observable of raw ResponseBody;
 * it is built on Ext7UseCase with seven String type arguments.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext7UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 *房间设置
 */

public class NoRoomSettingUserCase extends Ext7UseCase<String,String,String,String,String,String,String,ResponseBody>{
    MineRepository mineRepository;

    @Inject
    public NoRoomSettingUserCase(ThreadExecutor threadExecutor, PostExecutionThread
            postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Forwards p through p6 positionally. All seven are Strings, so the order here must match
        // the repository's parameter order exactly, because the compiler cannot detect a swap.
        return mineRepository.getRoomSetting(p,p1,p2,p3,p4,p5,p6);
    }
}
