/*
 * Builds a Retrofit through SharedNetModule.INSTANCE.provideRetrofitKotlinSerialization from a
 * lazily wrapped OkHttpClient and a base URL. No Moshi is passed in.
 */
package com.bratebex.network.core.di.modules;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SharedNetModule_ProvideRetrofitKotlinSerializationFactory implements Factory<Retrofit> {
    private final Provider<String> baseUrlProvider;
    private final Provider<OkHttpClient> clientProvider;

    /**
     * Takes the client provider before the base URL provider, matching create and the static
     * method.
     */
    public SharedNetModule_ProvideRetrofitKotlinSerializationFactory(Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider) {
        this.clientProvider = clientProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    public static SharedNetModule_ProvideRetrofitKotlinSerializationFactory create(Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider) {
        return new SharedNetModule_ProvideRetrofitKotlinSerializationFactory(clientProvider, baseUrlProvider);
    }

    public static Retrofit provideRetrofitKotlinSerialization(Lazy<OkHttpClient> client, String baseUrl) {
        Retrofit provideRetrofitKotlinSerialization = SharedNetModule.INSTANCE.provideRetrofitKotlinSerialization(client, baseUrl);
        // A null Retrofit from the module throws NullPointerException here.
        Preconditions.checkNotNullFromProvides(provideRetrofitKotlinSerialization);
        return provideRetrofitKotlinSerialization;
    }

    @Override
    public Retrofit get() {
        // The client is wrapped in a new DoubleCheck Lazy on each call, so it is resolved at most
        // once per Retrofit, and only if the module calls get() on it. The base URL is read
        // eagerly.
        return provideRetrofitKotlinSerialization(DoubleCheck.lazy(this.clientProvider), this.baseUrlProvider.get());
    }
}
