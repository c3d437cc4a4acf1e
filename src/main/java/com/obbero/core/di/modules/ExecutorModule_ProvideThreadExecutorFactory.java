/*
 * Yields the ThreadExecutor by pulling a ThreadExecutorImp from its provider and handing it to
 * ExecutorModule, which returns the same object typed as the interface. The factory caches
 * nothing, so every get() reaches the implementation provider again. The component's
 * ScopedProvider limits that to the first call. A null comes back as a NullPointerException.
 */
package com.obbero.core.di.modules;

import com.obbero.core.executor.ThreadExecutor;
import com.obbero.core.executor.ThreadExecutorImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExecutorModule_ProvideThreadExecutorFactory implements Factory<ThreadExecutor> {
  private final ExecutorModule module;

  private final Provider<ThreadExecutorImp> impProvider;

  public ExecutorModule_ProvideThreadExecutorFactory(ExecutorModule module, Provider<ThreadExecutorImp> impProvider) {  
    this.module = module;
    this.impProvider = impProvider;
  }

  @Override
  public ThreadExecutor get() {  
    return Preconditions.checkNotNull(module.provideThreadExecutor(impProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThreadExecutor> create(ExecutorModule module, Provider<ThreadExecutorImp> impProvider) {
    return new ExecutorModule_ProvideThreadExecutorFactory(module, impProvider);
  }
}
