/*
 * Dagger module giving one default-configured Gson, kept per component by the singleton scope.
 */
package com.obbero.core.di.modules;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Binds the shared Gson.
 */
@Module
public class UtilModule {

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }
}
