/*
 * Dagger factory producing a fresh GetHouseholdInfoUseCase per get() call, built around whatever
 * HouseholdRepository the stored provider yields then. The static newInstance does the same
 * construction for a caller that already has a repository, and create simply wraps the
 * constructor.
 */
package com.bratebex.network.features.household;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHouseholdInfoUseCase_Factory implements Factory {
    private final Provider<HouseholdRepository> householdRepositoryProvider;

    public GetHouseholdInfoUseCase_Factory(Provider<HouseholdRepository> householdRepositoryProvider) {
        this.householdRepositoryProvider = householdRepositoryProvider;
    }

    public static GetHouseholdInfoUseCase_Factory create(Provider<HouseholdRepository> householdRepositoryProvider) {
        return new GetHouseholdInfoUseCase_Factory(householdRepositoryProvider);
    }

    @Override
    public GetHouseholdInfoUseCase get() {
        return newInstance(this.householdRepositoryProvider.get());
    }

    public static GetHouseholdInfoUseCase newInstance(HouseholdRepository repository) {
        return new GetHouseholdInfoUseCase(repository);
    }
}
