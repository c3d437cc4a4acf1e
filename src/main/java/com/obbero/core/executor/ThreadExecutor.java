package com.obbero.core.executor;

import java.util.concurrent.Executor;

/**
 * Executor the use cases run their work on.
 */
public interface ThreadExecutor extends Executor {
}
