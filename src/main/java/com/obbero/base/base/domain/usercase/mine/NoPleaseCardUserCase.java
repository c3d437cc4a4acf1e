/*
 * Use case that exposes MineRepository.getPleaseCard as an Observable of raw ResponseBody; it
 * extends Ext4UseCase with four String type arguments.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext4UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class NoPleaseCardUserCase extends Ext4UseCase<String,String,String,String,ResponseBody> {
    MineRepository mineRepository;

    @Inject
    public NoPleaseCardUserCase(ThreadExecutor threadExecutor, PostExecutionThread
            postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }


    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Passes p through p3 in order; all four are Strings, so reordering them would compile
        // cleanly but send the values to the wrong parameters.
        return mineRepository.getPleaseCard(p,p1,p2,p3);
    }
}
