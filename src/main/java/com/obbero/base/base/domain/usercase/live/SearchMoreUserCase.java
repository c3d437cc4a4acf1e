/*
 * Runs a search-more request. The four string values in the inherited fields p to p3 are forwarded
 * in that order to LiveRepository.searchMore, and the ResponseBody stream it yields is returned
 * unparsed for the caller to decode.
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
 * 搜索更多
 */
public class SearchMoreUserCase extends Ext4UseCase<String, String, String, String, ResponseBody> {


    LiveRepository liveRepository;
    @Inject
    public SearchMoreUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    /**
     * Reads p to p3 each time it is called, so the request always reflects their values at that
     * moment.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return liveRepository.searchMore(p, p1, p2, p3);

    }
}
