/*
 * Supplies the ActivityManager by delegating to ApplicationModule on every get(). The factory
 * stores no result, so the component wraps it in a ScopedProvider to reuse the first one. A null
 * from the module fails with a NullPointerException.
 */
package com.obbero.core.di.modules;

import android.app.ActivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideActivityManagerFactory implements Factory<ActivityManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideActivityManagerFactory(ApplicationModule module) {  
    this.module = module;
  }

  @Override
  public ActivityManager get() {  
    return Preconditions.checkNotNull(module.provideActivityManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideActivityManagerFactory(module);
  }
}
