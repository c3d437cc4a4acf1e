/*
 * Supplies the ApplicationLifeCycle list from ApplicationModule and calls the module again on each
 * get(). The component caches the first list through ScopedProvider, so every caller of
 * applicationLifeCycles() shares one list instance. An empty list passes through, while a null one
 * throws a NullPointerException.
 */
package com.obbero.core.di.modules;

import com.obbero.core.ApplicationLifeCycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ApplicationModule_ProvideApplicationLifeCyclesFactory implements Factory<List<ApplicationLifeCycle>> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationLifeCyclesFactory(ApplicationModule module) {  
    this.module = module;
  }

  @Override
  public List<ApplicationLifeCycle> get() {  
    return Preconditions.checkNotNull(module.provideApplicationLifeCycles(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<ApplicationLifeCycle>> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationLifeCyclesFactory(module);
  }
}
