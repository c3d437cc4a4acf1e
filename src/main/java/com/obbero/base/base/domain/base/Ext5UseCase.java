/*
 * Base use case with five inputs: fill writes them to protected fields p through p4 in argument
 * order, and subclasses read those fields when they build the observable.
 */
package com.obbero.base.base.domain.base;

import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

public abstract class Ext5UseCase<P, P1, P2, P3, P4, T> extends UseCase<T> implements Ext5Interactor<P, P1, P2, P3, P4, T> {

    /**
     * Each field is null until fill has run.
     */
    protected P p;
    protected P1 p1;
    protected P2 p2;
    protected P3 p3;
    protected P4 p4;

    public Ext5UseCase(ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * Overwrites all five fields on every call and returns the same object, not a copy.
     */
    @Override
    public Ext5Interactor<P, P1, P2, P3, P4, T> fill(P p, P1 p1, P2 p2, P3 p3, P4 p4) {
        this.p = p;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        return this;
    }
}
