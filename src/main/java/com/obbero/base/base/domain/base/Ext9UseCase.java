/*
 * Base use case with nine inputs: fill stores its arguments in protected fields p through p8 and
 * returns this. Subclasses read those fields when they build their observable. The fields are held
 * on the instance, so two callers that share one object overwrite each other's inputs.
 */
package com.obbero.base.base.domain.base;

import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

public abstract class Ext9UseCase<P, P1, P2, P3, P4, P5, P6, P7, P8, T> extends UseCase<T> implements Ext9Interactor<P, P1, P2, P3, P4, P5, P6, P7, P8, T> {


    /**
     * Field p8 holds the ninth argument, and every field stays null until fill is called.
     */
    protected P p;
    protected P1 p1;
    protected P2 p2;
    protected P3 p3;
    protected P4 p4;
    protected P5 p5;
    protected P6 p6;
    protected P7 p7;
    protected P8 p8;

    public Ext9UseCase(ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * Assigns every field on each call, so no value from an earlier fill survives.
     */
    @Override
    public Ext9Interactor<P, P1, P2, P3, P4, P5, P6, P7, P8, T> fill(P p, P1 p1, P2 p2, P3 p3, P4 p4, P5 p5, P6 p6, P7 p7, P8 p8) {
        this.p = p;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.p5 = p5;
        this.p6 = p6;
        this.p7 = p7;
        this.p8 = p8;
        return this;
    }
}
