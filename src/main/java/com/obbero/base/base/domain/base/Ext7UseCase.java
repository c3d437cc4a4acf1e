/*
 * Base use case with seven inputs: the constructor hands both executors to the superclass, and
 * fill stores its arguments in fields p through p6. Subclasses read those fields when they build
 * the observable.
 */
package com.obbero.base.base.domain.base;

import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

public abstract class Ext7UseCase<P, P1, P2, P3, P4, P5, P6, T> extends UseCase<T> implements Ext7Interactor<P, P1, P2, P3, P4, P5, P6, T> {
    public Ext7UseCase(ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * Field names follow the argument positions, so p6 holds the seventh argument.
     */
    protected P p;
    protected P1 p1;
    protected P2 p2;
    protected P3 p3;
    protected P4 p4;
    protected P5 p5;
    protected P6 p6;

    /**
     * Every call replaces all seven fields and returns this, so fill and execute can be chained.
     */
    @Override
    public Ext7Interactor<P, P1, P2, P3, P4, P5, P6, T> fill(P p, P1 p1, P2 p2, P3 p3, P4 p4, P5 p5, P6 p6) {
        this.p = p;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.p5 = p5;
        this.p6 = p6;
        return this;
    }
}
