package com.bratebex.network.di;

import rest.RetrofitClient;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.google.android.gms.internal.measurement.d0_2;
import com.bratebex.network.features.pelvalio.PelvaLioService;

/**
 * Every get() resolves the RetrofitClient provider and calls the module again. Reuse of a
 * PelvaLioService instance is decided by SharedServiceModule, not here.
 */
public final class SharedServiceModule_ProvidePelvaLioServiceFactory implements Factory {
    private final SharedServiceModule module;
    private final Provider<RetrofitClient> retrofitProvider;

    public SharedServiceModule_ProvidePelvaLioServiceFactory(SharedServiceModule module, Provider<RetrofitClient> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static SharedServiceModule_ProvidePelvaLioServiceFactory create(SharedServiceModule module, Provider<RetrofitClient> retrofitProvider) {
        return new SharedServiceModule_ProvidePelvaLioServiceFactory(module, retrofitProvider);
    }

    @Override
    public PelvaLioService get() {
        return providePelvaLioService(this.module, this.retrofitProvider.get());
    }

    /**
     * Static so the service can be obtained from a module and client without building this
     * factory.
     */
    public static PelvaLioService providePelvaLioService(SharedServiceModule module, RetrofitClient retrofit) {
        PelvaLioService pelvaLioService = module.providePelvaLioService(retrofit);
        d0_2.D(pelvaLioService);
        return pelvaLioService;
    }
}
