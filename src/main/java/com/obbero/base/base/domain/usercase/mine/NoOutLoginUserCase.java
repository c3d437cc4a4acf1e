/*
 * Use case backed by MineRepository.getLiveOutLogin; it exposes that call as an Observable of raw
 * ResponseBody and takes a single String type argument through Ext1UseCase.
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
 *退出登录
 */
public class NoOutLoginUserCase extends Ext1UseCase<String,ResponseBody>{
    MineRepository mineRepository;

    @Inject
    public NoOutLoginUserCase(ThreadExecutor threadExecutor, PostExecutionThread
            postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Passes p directly to the repository; this class does no checking of the response and
        // clears no local state.
        return mineRepository.getLiveOutLogin(p);
    }
}
