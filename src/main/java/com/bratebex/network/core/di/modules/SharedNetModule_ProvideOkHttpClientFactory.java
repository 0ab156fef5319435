/*
 * Builds an OkHttpClient through SharedNetModule.INSTANCE from a cache, a set of interceptors and
 * a cookie jar, each taken from its provider when get() runs. The module is reached as a single
 * static instance, so no module is stored. The returned client is null-checked and not kept.
 */
package com.bratebex.network.core.di.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.util.Set;

public final class SharedNetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<Cache> cacheProvider;
    private final Provider<CookieJar> cookieJarProvider;
    /**
     * The interceptors arrive as one Set. How many it holds, including none, is decided by
     * whatever binds that set.
     */
    private final Provider<Set<Interceptor>> interceptorsProvider;

    /**
     * Argument order is cache, interceptors, cookie jar, which differs from the field order.
     * create and provideOkHttpClient follow the argument order.
     */
    public SharedNetModule_ProvideOkHttpClientFactory(Provider<Cache> cacheProvider, Provider<Set<Interceptor>> interceptorsProvider, Provider<CookieJar> cookieJarProvider) {
        this.cacheProvider = cacheProvider;
        this.interceptorsProvider = interceptorsProvider;
        this.cookieJarProvider = cookieJarProvider;
    }

    public static SharedNetModule_ProvideOkHttpClientFactory create(Provider<Cache> cacheProvider, Provider<Set<Interceptor>> interceptorsProvider, Provider<CookieJar> cookieJarProvider) {
        return new SharedNetModule_ProvideOkHttpClientFactory(cacheProvider, interceptorsProvider, cookieJarProvider);
    }

    public static OkHttpClient provideOkHttpClient(Cache cache, Set<Interceptor> interceptors, CookieJar cookieJar) {
        OkHttpClient provideOkHttpClient = SharedNetModule.INSTANCE.provideOkHttpClient(cache, interceptors, cookieJar);
        // A null client from the module throws NullPointerException here.
        Preconditions.checkNotNullFromProvides(provideOkHttpClient);
        return provideOkHttpClient;
    }

    @Override
    public OkHttpClient get() {
        // Providers are asked in cache, interceptors, cookie jar order on every call.
        return provideOkHttpClient(this.cacheProvider.get(), this.interceptorsProvider.get(), this.cookieJarProvider.get());
    }
}
