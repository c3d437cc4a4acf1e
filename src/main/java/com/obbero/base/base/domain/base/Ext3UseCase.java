/*
 * Base use case with three inputs: fill stores them in fields p, p1 and p2, in argument order, and
 * returns this so execute can follow in one expression.
 */
package com.obbero.base.base.domain.base;

import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

public abstract class Ext3UseCase<P, P1, P2, T> extends UseCase<T>
        implements Ext3Interactor<P, P1, P2, T> {

    public Ext3UseCase(ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    protected P p;
    protected P1 p1;
    protected P2 p2;

    /**
     * The fields hold state on the instance, so a second fill replaces all three values.
     */
    @Override
    public Ext3Interactor<P, P1, P2, T> fill(P p, P1 p1, P2 p2) {

        this.p = p;
        this.p1 = p1;
        this.p2 = p2;

        return this;
    }
}
