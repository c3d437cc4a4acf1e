/*
 * Turns a two-value repository request into a use case. The constructor gives both executors to
 * Ext2UseCase and keeps the repository, and buildUseCaseObservable supplies the response body.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class PayCourseListUserCase extends Ext2UseCase<String, String, ResponseBody> {
    MineRepository mineRepository;

    @Inject
    public PayCourseListUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // p and p1 are inherited fields read at build time rather than at construction, so
        // whatever they hold at that moment is what payCourseList receives.
        return mineRepository.payCourseList(p, p1);
    }
}
