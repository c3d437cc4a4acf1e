/*
 * Use case that requests agent profit data through MineRepository.agentProfit with two String
 * values and emits the ResponseBody.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext2UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;

public class AgentProfitUserCase extends Ext2UseCase<String, String, ResponseBody> {

    /**
     * Injected repository. The executors go only to the base class.
     */
    MineRepository mineRepository;
    @Inject
    public AgentProfitUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MineRepository mineRepository) {
        super(threadExecutor, postExecutionThread);
        this.mineRepository = mineRepository;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable() {
        // Forwards the inherited fields p and p1 in order. As both are Strings, their order has to
        // match agentProfit's parameters by hand.
        return mineRepository.agentProfit(p, p1);
    }
}
