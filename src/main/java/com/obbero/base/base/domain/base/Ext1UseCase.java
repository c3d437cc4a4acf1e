/*
 * Base use case with one input: fill stores it in a protected field for the subclass to read when
 * it builds its observable, then returns this.
 */
package com.obbero.base.base.domain.base;

import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

public abstract class Ext1UseCase<P, T> extends UseCase<T> implements Ext1Interactor<P, T> {

    public Ext1UseCase(ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * Stays null until fill runs, and each later fill call overwrites it.
     */
    protected P p;

    @Override
    public Ext1Interactor<P, T> fill(P p) {
        this.p = p;
        return this;
    }
}
