/*
 * Packages one MineRepository request, getPurchaseCourse, as an Ext3UseCase with three inputs. Its
 * RxJava 1 Observable emits the unparsed okhttp ResponseBody, leaving any parsing to the
 * subscriber.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext3UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 已购课程列表
 */
public class GetPurchaseUserCase extends Ext3UseCase<String,String,String,ResponseBody>{

    MineRepository mineRepository;

    @Inject
    public GetPurchaseUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                               MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    /**
     * Forwards p, p1 and p2, in that order, to getPurchaseCourse. The Observable is returned
     * without any mapping or error handling.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.getPurchaseCourse(p,p1,p2);
    }
}
