/*
 * Wraps MineRepository.limitedCoursePlanCount as an Ext2UseCase yielding an RxJava 1 Observable of
 * the raw okhttp ResponseBody. Parsing is left to the subscriber, and the two thread objects are
 * handed to the base class.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 限时课程计划数量
 */
public class LimitedCoursePlanCountUserCase extends Ext2UseCase<String,String,ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public LimitedCoursePlanCountUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                                          MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    /**
     * Forwards p as the first argument and p1 as the second, and returns the repository's
     * Observable with no mapping added.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.limitedCoursePlanCount(p,p1);
    }
}
