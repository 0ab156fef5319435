package com.bratebex.network.core.di.modules;

import Mg.G_2;

import Tc.d_2;

import Vd.a_2;

import com.google.android.gms.internal.measurement.d0_2;
import com.bratebex.network.features.household.HouseholdService;

/**
 * Each get() asks the module for a HouseholdService built from the G_2 the provider returns at
 * that call; nothing is cached here.
 */
public final class HouseholdModule_ProvideHouseholdServiceFactory implements d_2 {
    private final HouseholdModule module;
    private final a_2<G_2> retrofitProvider;

    public HouseholdModule_ProvideHouseholdServiceFactory(HouseholdModule module,
            a_2<G_2> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static HouseholdModule_ProvideHouseholdServiceFactory create(HouseholdModule module,
            a_2<G_2> retrofitProvider) {
        return new HouseholdModule_ProvideHouseholdServiceFactory(module, retrofitProvider);
    }

    /**
     * Static path usable without a factory; get() uses it too, so d0_2.D runs on every returned
     * service.
     */
    public static HouseholdService provideHouseholdService(HouseholdModule instance,
            G_2 retrofit) {
        HouseholdService service =
                instance.provideHouseholdService(retrofit);
        d0_2.D(service);
        return service;
    }

    @Override
    public HouseholdService get() {
        return provideHouseholdService(module, retrofitProvider.get());
    }
}
