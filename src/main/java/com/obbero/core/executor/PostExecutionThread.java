/*
 * Abstracts the scheduler results are observed on, so a different one can be supplied.
 */
package com.obbero.core.executor;

import rx.Scheduler;

/**
 * Thread the use cases deliver their results on.
 */
public interface PostExecutionThread {
    Scheduler getScheduler();
}
