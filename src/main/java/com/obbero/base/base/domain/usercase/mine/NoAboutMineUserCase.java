/*
 * Wraps the repository's parameterless getAboutMine request as a use case on the Ext0UseCase base,
 * which takes no input values. buildUseCaseObservable returns the repository's Observable of the
 * raw ResponseBody unchanged.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext0UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class NoAboutMineUserCase extends Ext0UseCase<ResponseBody> {
    MineRepository mineRepository;

    @Inject
    public NoAboutMineUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository=mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // No inherited input fields are read here, so the result depends only on the repository
        // passed to the constructor.
        return mineRepository.getAboutMine();
    }
}
