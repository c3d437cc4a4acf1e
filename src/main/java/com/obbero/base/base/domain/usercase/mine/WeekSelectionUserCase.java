/*
 * Use case that calls MineRepository.weekSelection with three string values held by the
 * Ext3UseCase base and exposes the raw ResponseBody. The constructor forwards the executor and
 * post-execution thread to the base and keeps only the repository.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext3UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class WeekSelectionUserCase extends Ext3UseCase<String, String, String, ResponseBody> {
    MineRepository mineRepository;

    @Inject
    public WeekSelectionUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository boxRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = boxRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // p, p1 and p2 are not declared here; whatever they hold when this runs is what the
        // repository receives.
        return mineRepository.weekSelection(p, p1, p2);
    }
}
