/*
 * Dagger factory for LayoutInflater that delegates every get to provideLayoutInflater on the held
 * module, so whether inflaters are shared or new is decided by that method.
 */
package com.obbero.core.di.modules;

import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps provideLayoutInflater so that a null result fails at lookup time.
 */
public final class ApplicationModule_ProvideLayoutInflaterFactory implements Factory<LayoutInflater> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLayoutInflaterFactory(ApplicationModule module) {  
    this.module = module;
  }

  @Override
  public LayoutInflater get() {  
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(module.provideLayoutInflater(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry equivalent to the constructor, typed as Factory so callers depend only on the
   * interface.
   */
  public static Factory<LayoutInflater> create(ApplicationModule module) {
    return new ApplicationModule_ProvideLayoutInflaterFactory(module);
  }
}
