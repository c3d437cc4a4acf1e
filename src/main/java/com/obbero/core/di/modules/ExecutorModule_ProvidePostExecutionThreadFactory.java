/*
 * Yields the PostExecutionThread by taking a UIThreadImp from its provider and passing it through
 * ExecutorModule, which returns it as the interface type. Each get() asks the implementation
 * provider again. In the component this factory sits inside a ScopedProvider, so that happens once
 * per component. A null result throws a NullPointerException with the fixed message.
 */
package com.obbero.core.di.modules;

import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.UIThreadImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExecutorModule_ProvidePostExecutionThreadFactory implements Factory<PostExecutionThread> {
  private final ExecutorModule module;

  private final Provider<UIThreadImp> impProvider;

  public ExecutorModule_ProvidePostExecutionThreadFactory(ExecutorModule module, Provider<UIThreadImp> impProvider) {  
    this.module = module;
    this.impProvider = impProvider;
  }

  @Override
  public PostExecutionThread get() {  
    return Preconditions.checkNotNull(module.providePostExecutionThread(impProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostExecutionThread> create(ExecutorModule module, Provider<UIThreadImp> impProvider) {
    return new ExecutorModule_ProvidePostExecutionThreadFactory(module, impProvider);
  }
}
