/*
 * Builds a Retrofit through SharedNetModule.INSTANCE from an OkHttpClient, a Moshi and a base URL
 * string. The client is passed as a Lazy rather than an instance, so the module decides when, or
 * whether, the client provider is asked.
 */
package com.bratebex.network.core.di.modules;

import dagger.internal.Preconditions;
import com.squareup.moshi.Moshi;

import retrofit2.Retrofit;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SharedNetModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final Provider<String> baseUrlProvider;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<Moshi> moshiProvider;

    public SharedNetModule_ProvideRetrofitFactory(Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider, Provider<String> baseUrlProvider) {
        this.clientProvider = clientProvider;
        this.moshiProvider = moshiProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    public static SharedNetModule_ProvideRetrofitFactory create(Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider, Provider<String> baseUrlProvider) {
        return new SharedNetModule_ProvideRetrofitFactory(clientProvider, moshiProvider, baseUrlProvider);
    }

    public static Retrofit provideRetrofit(Lazy<OkHttpClient> client, Moshi moshi, String baseUrl) {
        Retrofit provideRetrofit = SharedNetModule.INSTANCE.provideRetrofit(client, moshi, baseUrl);
        Preconditions.checkNotNullFromProvides(provideRetrofit);
        return provideRetrofit;
    }

    @Override
    public Retrofit get() {
        // DoubleCheck.lazy makes the first get() on the Lazy call the client provider, and later
        // calls return that same client. A new Lazy is made on every get() here, so that memo
        // lasts for one Retrofit only. Moshi and the base URL are fetched right away.
        return provideRetrofit(DoubleCheck.lazy(this.clientProvider), this.moshiProvider.get(), this.baseUrlProvider.get());
    }
}
