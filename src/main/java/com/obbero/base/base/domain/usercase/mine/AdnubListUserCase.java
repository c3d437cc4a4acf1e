/*
 * Use case that fetches a list through MineRepository.adminList with two String values and returns
 * the ResponseBody stream.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class AdnubListUserCase extends Ext2UseCase<String, String, ResponseBody> {

    /**
     * The repository is the only collaborator the class keeps itself. The two executors are handed
     * to the base class.
     */
    MineRepository mineRepository;
    @Inject
    public AdnubListUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Sends the inherited fields p and p1 in that order. Both are Strings, so swapping them
        // would compile but send the values to the wrong parameters.
        return mineRepository.adminList(p, p1);
    }
}
