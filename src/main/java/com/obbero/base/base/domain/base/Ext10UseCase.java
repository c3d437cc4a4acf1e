/*
 * Holds ten argument values that a subclass reads in buildUseCaseObservable. UseCase.execute
 * builds the observable from whatever the fields hold at that moment, so fill must run before
 * execute.
 */
package com.obbero.base.base.domain.base;

import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

/**
 * Ten-argument use case; p through p9 hold the values of the last fill for buildUseCaseObservable.
 */
public abstract class Ext10UseCase<P, P1, P2, P3, P4, P5, P6, P7, P8, P9, T> extends UseCase<T> implements Ext10Interactor<P, P1, P2, P3, P4, P5, P6, P7, P8, P9, T> {

    /**
     * These stay null until the first fill, and each later fill overwrites all ten rather than
     * queueing a second request.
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
    protected P9 p9;

    public Ext10UseCase(ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * Replaces every field and returns this, so execute can follow in one chain.
     */
    @Override
    public Ext10Interactor<P, P1, P2, P3, P4, P5, P6, P7, P8, P9, T> fill(P p, P1 p1, P2 p2, P3 p3, P4 p4, P5 p5, P6 p6, P7 p7, P8 p8, P9 p9) {
        this.p = p;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.p5 = p5;
        this.p6 = p6;
        this.p7 = p7;
        this.p8 = p8;
        this.p9 = p9;
        // Returning the Ext10Interactor type keeps callers on the interface, so
        // fill(...).execute(...) resolves against Interactor's execute.
        return this;
    }
}
