/*
 * Exposes the repository's five-argument invitationCard call as a use case whose observable emits
 * a raw response body. Both executors go to the base class.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext5UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class InvitecardUserCase extends Ext5UseCase<String, String, String, String, String, ResponseBody> {

    LiveRepository liveRepository;

    @Inject
    public InvitecardUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Passes p, p1, p2, p3 and p4 positionally and unchanged to invitationCard.
        return liveRepository.invitationCard(p, p1, p2, p3, p4);
    }
}
