/*
 * Holds six argument values that a subclass reads when UseCase.execute calls
 * buildUseCaseObservable, so the order is fill, then execute.
 */
package com.obbero.base.base.domain.base;

import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

/**
 * Six-argument use case; p through p5 hold the values of the last fill for buildUseCaseObservable.
 */
public abstract class Ext6UseCase<P, P1, P2, P3, P4, P5, T> extends UseCase<T> {

    /**
     * Every execution of this instance shares these fields, so an execute after a later fill uses
     * the newer values.
     */
    protected P p;
    protected P1 p1;
    protected P2 p2;
    protected P3 p3;
    protected P4 p4;
    protected P5 p5;

    public Ext6UseCase(ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * Replaces every field and returns this, so execute can follow in one chain.
     */
    public Ext6UseCase<P, P1, P2, P3, P4, P5, T> fill(P p, P1 p1, P2 p2, P3 p3, P4 p4, P5 p5) {
        this.p = p;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.p5 = p5;
        // fill returns the concrete class rather than an interactor interface, so callers need
        // this type to reach it.
        return this;
    }
}
