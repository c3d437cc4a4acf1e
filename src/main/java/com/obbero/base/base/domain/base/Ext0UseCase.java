/*
 * Base use case with no inputs: the executors go straight to the superclass constructor, and fill
 * has nothing to store, so it just returns this.
 */
package com.obbero.base.base.domain.base;

import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

public abstract class Ext0UseCase<T> extends UseCase<T> implements Ext0Interactor<T> {


    public Ext0UseCase(ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * Returning the same object lets callers write fill().execute(...) in the same style as the
     * variants that take parameters.
     */
    @Override
    public Ext0Interactor<T> fill() {
        return this;
    }
}
