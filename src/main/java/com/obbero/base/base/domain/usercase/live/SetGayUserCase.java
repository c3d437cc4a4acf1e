/*
 * Use case built on Ext4UseCase that forwards its four inherited String values p, p1, p2 and p3,
 * in order, to LiveRepository.setGay. It returns the resulting Observable of ResponseBody.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext4UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 点赞接口
 */

public class SetGayUserCase extends Ext4UseCase<String, String, String, String, ResponseBody> {

    @Inject
    public SetGayUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository  = liveRepository;
    }
   /**
    * Stored by the constructor rather than injected into the field, so creating this class by hand
    * requires passing the repository in.
    */
   LiveRepository liveRepository;
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.setGay(p, p1, p2, p3);
    }
}
