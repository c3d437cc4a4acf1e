/*
 * Holds four argument values for a subclass's buildUseCaseObservable. UseCase builds the
 * observable only when execute runs, so fill must come first.
 */
package com.obbero.base.base.domain.base;

import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

/**
 * Four-argument use case; p through p3 hold the values of the last fill for buildUseCaseObservable.
 */
public abstract class Ext4UseCase<P, P1, P2, P3, T> extends UseCase<T> {

    /**
     * These stay null until the first fill, and each later fill overwrites all four.
     */
    protected P p;
    protected P1 p1;
    protected P2 p2;
    protected P3 p3;

    public Ext4UseCase(ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * Replaces every field and returns this, so execute can follow in one chain.
     */
    public Ext4UseCase<P, P1, P2, P3, T> fill(P p, P1 p1, P2 p2, P3 p3) {
        this.p = p;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        return this;
    }
}
