/*
 * Dagger factory for the Gson binding; get calls provideGson afresh each time and returns a new
 * Gson, so the factory itself keeps nothing shared.
 */
package com.obbero.core.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps provideGson so that a null result fails at lookup time.
 */
public final class UtilModule_ProvideGsonFactory implements Factory<Gson> {
  /**
   * Set once; get reaches provideGson through it.
   */
  private final UtilModule module;

  public UtilModule_ProvideGsonFactory(UtilModule module) {  
    this.module = module;
  }

  @Override
  public Gson get() {  
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(UtilModule module) {
    return new UtilModule_ProvideGsonFactory(module);
  }
}
