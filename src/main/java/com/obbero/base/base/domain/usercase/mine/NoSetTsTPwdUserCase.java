/*
 * Wraps MineRepository.getSetTsTPwd as a two-argument use case. The inherited values p and p1 go
 * to the repository in that order, and its Observable of the raw response body is returned as is.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class NoSetTsTPwdUserCase extends Ext2UseCase<String, String, ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public NoSetTsTPwdUserCase(ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread,
                               MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        // The executor and thread go to the Ext2UseCase base class, and the repository is kept for
        // the build step below.
        this.mineRepository = mineRepository;
    }


    /**
     * p and p1 are read when this method runs, not when the object is built, so they must be set
     * beforehand.
     */
    @Override
    protected rx.Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.getSetTsTPwd(p, p1);
    }
}
