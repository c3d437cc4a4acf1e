/*
 * Dagger factory for the qualified OkHttpClient.Builder: each get calls provideOkHttpClientBuilder
 * again, so every caller receives a separate builder it may change without affecting others.
 */
package com.obbero.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Wraps provideOkHttpClientBuilder so that a null result fails at lookup time.
 */
public final class NetworkModule_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  /**
   * Held only to reach provideOkHttpClientBuilder; the factory keeps no builder of its own.
   */
  private final NetworkModule module;

  public NetworkModule_ProvideOkHttpClientBuilderFactory(NetworkModule module) {  
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {  
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(module.provideOkHttpClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient.Builder> create(NetworkModule module) {
    return new NetworkModule_ProvideOkHttpClientBuilderFactory(module);
  }
}
