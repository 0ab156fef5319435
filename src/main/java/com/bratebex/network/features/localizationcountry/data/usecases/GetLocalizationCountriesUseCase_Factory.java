/*
 * Builds GetLocalizationCountriesUseCase objects from a provider of LocalizationCountryRepository.
 * create wraps that provider in a factory, and get asks it for a repository and passes it to
 * newInstance, which calls the constructor. newInstance can also be used alone when a repository
 * is already at hand.
 */
package com.bratebex.network.features.localizationcountry.data.usecases;

import com.bratebex.network.features.localizationcountry.data.repositories.LocalizationCountryRepository;

import javax.inject.Provider;

public final class GetLocalizationCountriesUseCase_Factory implements Provider {
    private final Provider<LocalizationCountryRepository> configRepositoryProvider;

    public GetLocalizationCountriesUseCase_Factory(Provider<LocalizationCountryRepository> configRepositoryProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
    }

    public static GetLocalizationCountriesUseCase_Factory create(Provider<LocalizationCountryRepository> configRepositoryProvider) {
        return new GetLocalizationCountriesUseCase_Factory(configRepositoryProvider);
    }

    public static GetLocalizationCountriesUseCase newInstance(LocalizationCountryRepository localizationCountryRepository) {
        return new GetLocalizationCountriesUseCase(localizationCountryRepository);
    }

    @Override
    public GetLocalizationCountriesUseCase get() {
        // Each call builds a new use case; whether the repository is shared depends on the
        // provider.
        return newInstance(this.configRepositoryProvider.get());
    }
}
