/*
 * Fetches a ranking list. The four string values held in the inherited fields p to p3 are passed
 * in that order to LiveRepository.rankingList, and the raw ResponseBody stream it returns is
 * handed back unparsed.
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
 * 排行榜
 */
public class RankingListUserCase extends Ext4UseCase<String, String, String, String, ResponseBody> {

    LiveRepository liveRepository;
    @Inject
    public RankingListUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    /**
     * Reads p to p3 at the moment it runs, so a change to them affects only observables built
     * afterwards.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.rankingList(p, p1, p2, p3);

    }
}
