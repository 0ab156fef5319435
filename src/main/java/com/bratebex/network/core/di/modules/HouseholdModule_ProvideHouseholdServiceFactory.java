package com.bratebex.network.core.di.modules;

import retrofit2.Retrofit;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;

import com.bratebex.network.features.household.HouseholdService;

/**
 * Each get() asks the module for a HouseholdService built from the Retrofit the provider returns at
 * that call; nothing is cached here.
 */
public final class HouseholdModule_ProvideHouseholdServiceFactory implements Factory<HouseholdService> {
    private final HouseholdModule module;
    private final Provider<Retrofit> retrofitProvider;

    public HouseholdModule_ProvideHouseholdServiceFactory(HouseholdModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static HouseholdModule_ProvideHouseholdServiceFactory create(HouseholdModule module,
            Provider<Retrofit> retrofitProvider) {
        return new HouseholdModule_ProvideHouseholdServiceFactory(module, retrofitProvider);
    }

    /**
     * Static path usable without a factory; get() uses it too, so Preconditions.checkNotNullFromProvides runs on every returned
     * service.
     */
    public static HouseholdService provideHouseholdService(HouseholdModule instance,
            Retrofit retrofit) {
        HouseholdService service =
                instance.provideHouseholdService(retrofit);
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }

    @Override
    public HouseholdService get() {
        return provideHouseholdService(module, retrofitProvider.get());
    }
}
