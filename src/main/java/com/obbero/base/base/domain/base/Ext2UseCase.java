/*
 * Base use case with two inputs: fill copies both arguments into protected fields, which
 * subclasses read in buildUseCaseObservable, and returns this for chaining.
 */
package com.obbero.base.base.domain.base;

import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

public abstract class Ext2UseCase<P, P1, T> extends UseCase<T> implements Ext2Interactor<P, P1, T> {

    public Ext2UseCase(ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * Both fields keep the values from the latest fill call, and each is null until fill has run.
     */
    protected P p;
    protected P1 p1;

    @Override
    public Ext2Interactor<P, P1, T> fill(P p, P1 p1) {
        this.p = p;
        this.p1 = p1;
        return this;
    }
}
