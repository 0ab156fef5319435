/*
 * Adapts EvbeViaModule.provideEvbeViaService to the Factory interface, feeding it Retrofit and
 * SharedPreferences through the held module instance.
 */
package com.bratebex.network.core.di.modules;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.SharedPreferences;

import com.bratebex.network.features.evbevia.EvbeViaService;

/**
 * Builds EvbeViaService from Retrofit and SharedPreferences through the held module. Both
 * providers are queried on every get(), and nothing is cached here.
 */
public final class EvbeViaModule_ProvideEvbeViaServiceFactory implements Factory<EvbeViaService> {
    private final EvbeViaModule module;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Parameters are the module, then Retrofit, then preferences. create and provideEvbeViaService
     * take them in that same order.
     */
    public EvbeViaModule_ProvideEvbeViaServiceFactory(EvbeViaModule evbeViaModule, Provider<Retrofit> retrofitProvider, Provider<SharedPreferences> preferencesProvider) {
        this.module = evbeViaModule;
        this.retrofitProvider = retrofitProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static EvbeViaModule_ProvideEvbeViaServiceFactory create(EvbeViaModule evbeViaModule, Provider<Retrofit> retrofitProvider, Provider<SharedPreferences> preferencesProvider) {
        return new EvbeViaModule_ProvideEvbeViaServiceFactory(evbeViaModule, retrofitProvider, preferencesProvider);
    }

    public static EvbeViaService provideEvbeViaService(EvbeViaModule evbeViaModule, Retrofit retrofit, SharedPreferences sharedPreferences) {
        EvbeViaService provideEvbeViaService = evbeViaModule.provideEvbeViaService(retrofit, sharedPreferences);
        // A null service from the module fails here with NullPointerException instead of being
        // injected.
        Preconditions.checkNotNullFromProvides(provideEvbeViaService);
        return provideEvbeViaService;
    }

    @Override
    public EvbeViaService get() {
        // Retrofit is requested before SharedPreferences. Whether either object is shared across
        // calls depends on how those providers are scoped, not on this class.
        return provideEvbeViaService(this.module, this.retrofitProvider.get(), this.preferencesProvider.get());
    }
}
