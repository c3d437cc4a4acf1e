/*
 * Use case over LiveRepository.getAllUsers. Both executors go to Ext4UseCase, and the repository
 * stays in this class for building the observable.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext4UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class GetAllUsersUserCase extends Ext4UseCase<String, String, String, String, ResponseBody> {


    LiveRepository liveRepository;

    @Inject
    public GetAllUsersUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    /**
     * Takes p, p1, p2 and p3 as they stand when this runs and forwards them to getAllUsers in that
     * order.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.getAllUsers(p, p1, p2, p3);
    }
}
