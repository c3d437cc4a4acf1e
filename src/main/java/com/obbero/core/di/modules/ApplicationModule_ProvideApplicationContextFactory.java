/*
 * Dagger factory for the application Context: each get asks the module's provideApplicationContext
 * again, and the factory itself holds only the module, never a Context.
 */
package com.obbero.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps provideApplicationContext so that a null result fails at lookup time.
 */
public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context> {
  /**
   * The only state; create and the constructor differ only in that create returns the Factory
   * type.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {  
    this.module = module;
  }

  @Override
  public Context get() {  
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationContextFactory(module);
  }
}
