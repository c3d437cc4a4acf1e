/*
 * Requests the live repository's findAppUser with two strings and returns its ResponseBody stream,
 * with scheduling handed off through both executors to the Ext2UseCase base class.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class FindAppUserCase extends Ext2UseCase<String, String, ResponseBody> {

    /**
     * Set by the constructor and used only when the observable is built.
     */
    LiveRepository liveRepository;

    @Inject
    public FindAppUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Uses the inherited fields p and p1 as they are at call time, first and second, so values
        // set later do not affect an observable already built.
        return liveRepository.findAppUser(p, p1);
    }
}
