/*
 * Provides the event bus holder: each call builds a new BusProvider, and the singleton scope makes
 * the component keep only the first.
 */
package com.obbero.core.di.modules;

import com.obbero.core.eventbus.BusProvider;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class EventModule {
    @Provides
    @Singleton
    BusProvider providerEventBus() {
        return new BusProvider();
    }
}
