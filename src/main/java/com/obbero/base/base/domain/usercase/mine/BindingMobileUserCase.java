/*
 * Use case that takes four String inputs and yields a ResponseBody stream. Both executors go to
 * Ext4UseCase, and the repository is kept for buildUseCaseObservable.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext4UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class BindingMobileUserCase extends Ext4UseCase<String, String, String, String, ResponseBody> {

    MineRepository mineRepository;

    @Inject
    public BindingMobileUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    /**
     * Returns the repository's bindingMobile Observable unchanged, forwarding p, p1, p2 and p3 in
     * that order; nothing here checks for null or empty.
     */
    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        return mineRepository.bindingMobile(p, p1, p2, p3);
    }
}
