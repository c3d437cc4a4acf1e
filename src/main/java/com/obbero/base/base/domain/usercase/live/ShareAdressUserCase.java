/*
 * Use case on Ext2UseCase that maps its two inherited String parameters p and p1 to
 * LiveRepository.getShareAddress. It returns the reply as an Observable of ResponseBody.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class ShareAdressUserCase extends Ext2UseCase<String, String, ResponseBody> {

    @Inject
    public ShareAdressUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    /**
     * Filled by the constructor and read on each buildUseCaseObservable call.
     */
    LiveRepository liveRepository;

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.getShareAddress(p, p1);
    }
}
