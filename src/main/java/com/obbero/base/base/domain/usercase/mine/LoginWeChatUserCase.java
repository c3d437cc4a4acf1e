/*
 * Wraps one repository login request as a use case: the constructor hands the two executor objects
 * to the Ext10UseCase base and keeps the repository, and buildUseCaseObservable forwards ten
 * String values to loginIn4Wechat, giving an Observable of the raw ResponseBody.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext10UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class LoginWeChatUserCase extends Ext10UseCase<String,String,String,String,String,String,String,String,String,String,ResponseBody> {
    MineRepository mineRepository;
    @Inject
    public LoginWeChatUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // The inherited fields are read when this method runs, not at construction, and go out in
        // order p to p9; since all ten are String, a swapped pair still compiles.
        return mineRepository.loginIn4Wechat(p, p1, p2, p3, p4, p5, p6, p7, p8, p9);
    }
}
