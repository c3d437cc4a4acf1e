/*
 * Enum singleton factory for Dagger; create always returns the same INSTANCE, while get builds a
 * fresh ThreadExecutorImp with its own thread pool.
 */
package com.obbero.core.executor;

import dagger.internal.Factory;

/**
 * ThreadExecutorImp has no dependencies, so one stateless factory serves every request.
 */
public enum ThreadExecutorImp_Factory implements Factory<ThreadExecutorImp> {
  INSTANCE;

  @Override
  public ThreadExecutorImp get() {
    // Each get() builds a new instance; the component's scoped provider keeps the one it uses.
    return new ThreadExecutorImp();
  }

  public static Factory<ThreadExecutorImp> create() {
    return INSTANCE;
  }
}
