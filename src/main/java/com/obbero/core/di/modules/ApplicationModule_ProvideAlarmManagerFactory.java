/*
 * Dagger factory for the AlarmManager binding: get calls the held module's provideAlarmManager on
 * every request and caches nothing, so each call returns whatever the module gives then.
 */
package com.obbero.core.di.modules;

import android.app.AlarmManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps provideAlarmManager so that a null result fails at lookup time.
 */
public final class ApplicationModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  /**
   * Set once by the constructor or create; every get reaches the provider method through it.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideAlarmManagerFactory(ApplicationModule module) {  
    this.module = module;
  }

  @Override
  public AlarmManager get() {  
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(module.provideAlarmManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlarmManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideAlarmManagerFactory(module);
  }
}
