/*
 * Holds one built OkHttp client and a Retrofit rebuilt on it whenever the address changes;
 * createService reads whichever Retrofit is current.
 */
package com.obbero.core.net;

import com.obbero.core.Constant;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit APIs on one HTTP client, with Gson bodies and RxJava results. The address
 * starts as Constant.Url.URL; resetService points every API created afterwards at another one.
 */
public class ServiceGenerator {

    private final OkHttpClient client;
    /**
     * Replaced, not changed, by resetService; APIs created earlier keep the old address.
     */
    private Retrofit retrofit;

    public ServiceGenerator(OkHttpClient.Builder builder) {
        client = builder.build();
        // The client is built once and shared by every Retrofit, so its timeouts and connection
        // pool survive an address reset.
        resetService(Constant.Url.URL);
    }

    public void resetService(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public <S> S createService(Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }
}
