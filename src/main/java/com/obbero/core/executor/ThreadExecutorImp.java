/*
 * Background executor backed by a cached pool, which reuses idle threads and starts new ones when
 * all are busy, so tasks never wait in a queue.
 */
package com.obbero.core.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Runs the use cases' work on a cached pool of background threads.
 */
public class ThreadExecutorImp implements ThreadExecutor {

    private final ExecutorService executor = Executors.newCachedThreadPool();

    @Inject
    public ThreadExecutorImp() {
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
