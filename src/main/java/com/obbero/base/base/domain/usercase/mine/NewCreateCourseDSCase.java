/*
 * Sends the twenty-one String fields to MineRepository.getNewCreateCourse and emits the response
 * body unparsed. A caller fills all twenty-one and then executes, and each execution makes one
 * repository call with the values current at that time.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext21UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Creates a course from the current create form's 21 fields (POST /course/createCourseNew.user)
 * and emits the raw response body. The fields go to the repository in fill order.
 */
public class NewCreateCourseDSCase extends Ext21UseCase<String,String,String,String,String,String,String,String,String,String,String,String,String,String,String,String,String,String,String,String,String, ResponseBody> {
    /**
     * Injected through the constructor, this is the only collaborator and is used once per
     * execution.
     */
    MineRepository mineRepository;

    @Inject
    public NewCreateCourseDSCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // p goes first and p20 last, so the order of the fill arguments must match the repository
        // method's parameter order exactly.
        return mineRepository.getNewCreateCourse(p, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20);
    }
}
