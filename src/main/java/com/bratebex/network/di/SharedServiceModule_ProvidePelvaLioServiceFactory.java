/*
 * Dagger factory that obtains PelvaLioService from SharedServiceModule.providePelvaLioService,
 * feeding it the Retrofit from retrofitProvider. The module and provider are fixed at
 * construction, and create is only a static form of the constructor.
 */
package com.bratebex.network.di;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.bratebex.network.features.pelvalio.PelvaLioService;

/**
 * Every get() resolves the Retrofit provider and calls the module again. Reuse of a
 * PelvaLioService instance is decided by SharedServiceModule, not here.
 */
public final class SharedServiceModule_ProvidePelvaLioServiceFactory implements Factory {
    private final SharedServiceModule module;
    private final Provider<Retrofit> retrofitProvider;

    public SharedServiceModule_ProvidePelvaLioServiceFactory(SharedServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static SharedServiceModule_ProvidePelvaLioServiceFactory create(SharedServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new SharedServiceModule_ProvidePelvaLioServiceFactory(module, retrofitProvider);
    }

    @Override
    public PelvaLioService get() {
        return providePelvaLioService(this.module, this.retrofitProvider.get());
    }

    /**
     * Shared by get() and by callers holding a Retrofit directly; checkNotNullFromProvides makes a
     * null from the module throw here, so consumers never receive null through this factory.
     */
    public static PelvaLioService providePelvaLioService(SharedServiceModule module, Retrofit retrofit) {
        PelvaLioService pelvaLioService = module.providePelvaLioService(retrofit);
        dagger.internal.Preconditions.checkNotNullFromProvides(pelvaLioService);
        return pelvaLioService;
    }
}
