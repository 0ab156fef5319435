package com.bratebex.network.features.household;

import mi.d_2;

public final class HouseholdRemoteDataSource_Factory implements d_2 {
    private final d_2<HouseholdService> householdServiceProvider;

    public HouseholdRemoteDataSource_Factory(
            d_2<HouseholdService> householdServiceProvider) {
        this.householdServiceProvider = householdServiceProvider;
    }

    public static HouseholdRemoteDataSource_Factory create(
            d_2<HouseholdService> householdServiceProvider) {
        return new HouseholdRemoteDataSource_Factory(householdServiceProvider);
    }

    public static HouseholdRemoteDataSource newInstance(HouseholdService householdService) {
        return new HouseholdRemoteDataSource(householdService);
    }

    @Override
    public HouseholdRemoteDataSource get() {
        // A new data source is built on every get, around the service instance the provider
        // returns for that call.
        return newInstance(householdServiceProvider.get());
    }
}
