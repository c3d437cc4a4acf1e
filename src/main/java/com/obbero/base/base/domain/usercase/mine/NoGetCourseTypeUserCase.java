/*
 * Makes the one-argument MineRepository.getCourseType request available as a use case, with the
 * thread executor and post-execution thread handed to Ext1UseCase.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext1UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 获取直播间课程分类
 */
public class NoGetCourseTypeUserCase extends Ext1UseCase<String, ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public NoGetCourseTypeUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Builds nothing of its own: it passes p to the repository and returns that observable,
        // adding no mapping or error handling.
        return mineRepository.getCourseType(p);
    }
}
