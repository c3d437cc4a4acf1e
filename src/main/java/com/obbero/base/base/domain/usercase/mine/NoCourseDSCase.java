/*
 * Turns one String parameter into a MineRepository.getCourseDS request. The repository comes in
 * through the injecting constructor, and the two executors go unchanged to Ext1UseCase.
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
 * Single-parameter use case that returns the raw ResponseBody; p must be set before the
 * observable is built.
 */
public class NoCourseDSCase extends Ext1UseCase<String, ResponseBody> {

    /**
     * Assigned only in the constructor and dereferenced in every build, so it has to be non-null
     * when the observable is built.
     */
    MineRepository mineRepository;

    @Inject
    public NoCourseDSCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    /**
     * The repository is called again on each build with whatever p holds then, so changing p
     * between builds changes the request.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.getCourseDS(p);
    }
}
