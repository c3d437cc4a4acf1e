/*
 * Base use case with eight inputs: fill copies its arguments into fields p through p7 and returns
 * this. Subclasses pass those fields on when they build their observable, so the order of the
 * arguments to fill sets the order of the repository arguments.
 */
package com.obbero.base.base.domain.base;

import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

public abstract class Ext8UseCase<P, P1, P2, P3, P4, P5, P6, P7, T> extends UseCase<T> implements Ext8Interactor<P, P1, P2, P3, P4, P5, P6, P7, T> {

    /**
     * Null until fill runs, and then they hold the values from the latest call.
     */
    protected P p;
    protected P1 p1;
    protected P2 p2;
    protected P3 p3;
    protected P4 p4;
    protected P5 p5;
    protected P6 p6;
    protected P7 p7;


    public Ext8UseCase(ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * Replaces all eight fields on each call; no argument is checked, so null inputs are stored as
     * given.
     */
    @Override
    public Ext8Interactor<P, P1, P2, P3, P4, P5, P6, P7, T> fill(P p, P1 p1, P2 p2, P3 p3, P4 p4, P5 p5, P6 p6, P7 p7) {
        this.p = p;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.p5 = p5;
        this.p6 = p6;
        this.p7 = p7;
        return this;
    }
}
