/*
 * Queries series groups. The inherited fields p and p1 are passed in that order to
 * LiveRepository.courseGroup, and the ResponseBody stream that call returns is handed back
 * unparsed.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext4UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

/** 系列分组查询*/
public class SeriesGroupCase extends Ext4UseCase<String, String, String, String , ResponseBody> {

    LiveRepository liveRepository;

    @Inject
    public SeriesGroupCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    /**
     * Reads p and p1 at call time, so later changes affect only observables built afterwards.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.courseGroup(p, p1);

    }
}
