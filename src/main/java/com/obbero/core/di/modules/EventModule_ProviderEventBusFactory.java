/*
 * Wraps EventModule's bus method as a provider. Each get() calls the module anew and rejects a
 * null result with a NullPointerException. Sharing one bus comes from the ScopedProvider that
 * wraps this factory in the component.
 */
package com.obbero.core.di.modules;

import com.obbero.core.eventbus.BusProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventModule_ProviderEventBusFactory implements Factory<BusProvider> {
  private final EventModule module;

  public EventModule_ProviderEventBusFactory(EventModule module) {  
    this.module = module;
  }

  @Override
  public BusProvider get() {  
    return Preconditions.checkNotNull(module.providerEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BusProvider> create(EventModule module) {
    return new EventModule_ProviderEventBusFactory(module);
  }
}
