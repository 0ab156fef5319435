/*
 * Dagger factory that constructs a new GetHouseholdEmailUseCase for each get(), drawing the
 * HouseholdRepository from its provider at that call, so whether successive use cases share one
 * repository depends on that provider. newInstance takes the repository directly and skips the
 * Provider.
 */
package com.bratebex.network.features.household;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHouseholdEmailUseCase_Factory implements Factory {
    private final Provider<HouseholdRepository> householdRepositoryProvider;

    public GetHouseholdEmailUseCase_Factory(Provider<HouseholdRepository> householdRepositoryProvider) {
        this.householdRepositoryProvider = householdRepositoryProvider;
    }

    public static GetHouseholdEmailUseCase_Factory create(Provider<HouseholdRepository> householdRepositoryProvider) {
        return new GetHouseholdEmailUseCase_Factory(householdRepositoryProvider);
    }

    @Override
    public GetHouseholdEmailUseCase get() {
        return newInstance(this.householdRepositoryProvider.get());
    }

    public static GetHouseholdEmailUseCase newInstance(HouseholdRepository repository) {
        return new GetHouseholdEmailUseCase(repository);
    }
}
