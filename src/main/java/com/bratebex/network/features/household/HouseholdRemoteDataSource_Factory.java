/*
 * Dagger provider that stores a HouseholdService provider and, on each get, resolves it and wraps
 * the result in a new HouseholdRemoteDataSource.
 */
package com.bratebex.network.features.household;

import dagger.internal.Provider;

public final class HouseholdRemoteDataSource_Factory implements Provider {
    private final Provider<HouseholdService> householdServiceProvider;

    public HouseholdRemoteDataSource_Factory(
            Provider<HouseholdService> householdServiceProvider) {
        this.householdServiceProvider = householdServiceProvider;
    }

    /**
     * Creates a new factory per call; the provider is only stored, so no service is resolved until
     * get runs.
     */
    public static HouseholdRemoteDataSource_Factory create(
            Provider<HouseholdService> householdServiceProvider) {
        return new HouseholdRemoteDataSource_Factory(householdServiceProvider);
    }

    public static HouseholdRemoteDataSource newInstance(HouseholdService householdService) {
        return new HouseholdRemoteDataSource(householdService);
    }

    @Override
    public HouseholdRemoteDataSource get() {
        return newInstance(householdServiceProvider.get());
    }
}
