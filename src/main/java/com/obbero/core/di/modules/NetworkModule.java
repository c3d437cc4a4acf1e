/*
 * Dagger module for the HTTP layer: a new client builder on every request, and one
 * ServiceGenerator built from such a builder per component.
 */
package com.obbero.core.di.modules;

import com.obbero.core.annotations.ConnSecuritySpe;
import com.obbero.core.net.OkHttpsBuilder;
import com.obbero.core.net.ServiceGenerator;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * Binds the HTTP client builder and the ServiceGenerator built on it. The qualifier value is only
 * the binding's name; the generator's address is Constant.Url.URL.
 */
@Module
public class NetworkModule {

    @Provides
    @ConnSecuritySpe("http://192.168.1.249:8083")
    OkHttpClient.Builder provideOkHttpClientBuilder() {
        // CONN_TIME_OUT_UNIT is taken as a millisecond count; read and write timeouts keep
        // OkHttp's defaults.
        return new OkHttpClient.Builder()
                .connectTimeout(OkHttpsBuilder.CONN_TIME_OUT_UNIT, TimeUnit.MILLISECONDS);
    }

    @Provides
    @Singleton
    @ConnSecuritySpe("http://192.168.1.249:8083")
    ServiceGenerator provideHttpServiceGenerator(@ConnSecuritySpe("http://192.168.1.249:8083") OkHttpClient.Builder builder) {
        return new ServiceGenerator(builder);
    }
}
