/*
 * Turns the two inherited arguments p and p1 into a call to MineRepository.getTreeaceData. The raw
 * response-body Observable is returned directly, for the Ext2UseCase base class to use.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class NoTreeaceDataUserCase extends Ext2UseCase<String, String, ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public NoTreeaceDataUserCase(ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread,
                                 MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        // The repository is stored, and the executor and thread go up to the base class.
        this.mineRepository = mineRepository;
    }


    /**
     * Argument order matters: p is passed first and p1 second, and both are read at call time.
     */
    @Override
    protected rx.Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.getTreeaceData(p, p1);
    }
}
