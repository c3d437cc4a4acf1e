/*
 * Supplies an Intent by calling the activity module on every get(), with no caching. A null result
 * becomes a NullPointerException carrying the fixed message, so consumers never receive null.
 */
package com.obbero.core.di.modules;

import android.content.Intent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideIntentFactory implements Factory<Intent> {
  private final ActivityModule module;

  public ActivityModule_ProvideIntentFactory(ActivityModule module) {  
    this.module = module;
  }

  @Override
  public Intent get() {  
    return Preconditions.checkNotNull(module.provideIntent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Intent> create(ActivityModule module) {
    return new ActivityModule_ProvideIntentFactory(module);
  }
}
