/*
 * Supplies the fragment's Bundle from FragmentModule on each get(), with no caching of its own.
 * Unlike the activity bundle factory, this one refuses a null Bundle with a NullPointerException
 * instead of passing it on.
 */
package com.obbero.core.di.modules;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvideBundleFactory implements Factory<Bundle> {
  private final FragmentModule module;

  public FragmentModule_ProvideBundleFactory(FragmentModule module) {  
    this.module = module;
  }

  @Override
  public Bundle get() {  
    return Preconditions.checkNotNull(module.provideBundle(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Bundle> create(FragmentModule module) {
    return new FragmentModule_ProvideBundleFactory(module);
  }
}
