/*
 * Builds the ServiceGenerator by taking an OkHttp builder from its provider and handing it to
 * NetworkModule. The builder provider is consulted on every get(), and because the builder binding
 * is unscoped, each call asks the module for a builder again. The component's ScopedProvider
 * restricts this to the first call. A null generator throws a NullPointerException with the fixed
 * message.
 */
package com.obbero.core.di.modules;

import com.obbero.core.net.ServiceGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideHttpServiceGeneratorFactory implements Factory<ServiceGenerator> {
  private final NetworkModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public NetworkModule_ProvideHttpServiceGeneratorFactory(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {  
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public ServiceGenerator get() {  
    return Preconditions.checkNotNull(module.provideHttpServiceGenerator(builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServiceGenerator> create(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new NetworkModule_ProvideHttpServiceGeneratorFactory(module, builderProvider);
  }
}
