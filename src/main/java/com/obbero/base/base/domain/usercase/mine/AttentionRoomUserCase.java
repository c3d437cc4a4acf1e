/*
 * Use case that loads room data through MineRepository.getAttenRoom with three String values and
 * emits the ResponseBody.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext3UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class AttentionRoomUserCase extends Ext3UseCase<String, String, String, ResponseBody> {

    /**
     * The only collaborator kept here. Both executors are passed up to the base class.
     */
    MineRepository mineRepository;
    @Inject
    public AttentionRoomUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Forwards the inherited fields p, p1 and p2 in that order. Their shared String type means
        // the compiler cannot catch a swapped argument.
        return mineRepository.getAttenRoom(p, p1, p2);
    }
}
