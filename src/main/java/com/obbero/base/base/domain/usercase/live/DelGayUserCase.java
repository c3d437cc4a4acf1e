/*
 * Builds the stream for a delete request. It passes four strings to the live repository's delGay
 * call and hands back the raw ResponseBody stream, while the thread executor and post-execution
 * thread go to the Ext4UseCase base class.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext4UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class DelGayUserCase extends Ext4UseCase<String, String, String, String, ResponseBody> {

    /**
     * Set once in the constructor and read only when the observable is built.
     */
    LiveRepository liveRepository;

    @Inject
    public DelGayUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Uses the inherited fields p through p3 as they stand when this runs, in that order, so
        // whatever they hold at that moment is what the repository receives.
        return liveRepository.delGay(p, p1, p2, p3);
    }
}
