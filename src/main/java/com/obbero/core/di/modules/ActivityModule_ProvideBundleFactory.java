/*
 * Produces a Bundle by passing an Intent from another provider to the activity module, which
 * derives the Bundle from it. A fresh Intent is fetched on every get(). Unlike the sibling
 * factories, the module's result is returned without a null check.
 */
package com.obbero.core.di.modules;

import android.content.Intent;
import android.os.Bundle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideBundleFactory implements Factory<Bundle> {
  private final ActivityModule module;

  private final Provider<Intent> intentProvider;

  public ActivityModule_ProvideBundleFactory(ActivityModule module, Provider<Intent> intentProvider) {  
    this.module = module;
    this.intentProvider = intentProvider;
  }

  @Override
  public Bundle get() {  
    return module.provideBundle(intentProvider.get());
  }

  public static Factory<Bundle> create(ActivityModule module, Provider<Intent> intentProvider) {
    return new ActivityModule_ProvideBundleFactory(module, intentProvider);
  }
}
