/*
 * Dagger factory for NotificationManager; get forwards to the module's provideNotificationManager
 * each time, adds only the null check and keeps no instance between calls.
 */
package com.obbero.core.di.modules;

import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps provideNotificationManager so that a null result fails at lookup time.
 */
public final class ApplicationModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  /**
   * Fixed at construction; a null module here fails only on the first get, not when the factory is
   * made.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideNotificationManagerFactory(ApplicationModule module) {  
    this.module = module;
  }

  @Override
  public NotificationManager get() {  
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(module.provideNotificationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideNotificationManagerFactory(module);
  }
}
