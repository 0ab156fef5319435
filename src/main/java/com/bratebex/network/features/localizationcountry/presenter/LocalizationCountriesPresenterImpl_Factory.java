/*
 * Supplies LocalizationCountriesPresenterImpl objects through the javax.inject Provider interface
 * from two upstream providers, one for a LocalizationCountryRepository and one for AppDispatchers.
 * Each get() call asks both providers for a value and hands the pair to newInstance, which calls
 * the presenter constructor. The static create method only wraps the two providers in a new
 * factory and resolves neither of them.
 */
package com.bratebex.network.features.localizationcountry.presenter;

import com.bratebex.network.features.localizationcountry.data.repositories.LocalizationCountryRepository;

import dispatchers.AppDispatchers;

import javax.inject.Provider;

public final class LocalizationCountriesPresenterImpl_Factory implements Provider {
    private final Provider<LocalizationCountryRepository> configRepositoryProvider;
    private final Provider<AppDispatchers> coroutineDispatcherProvider;

    public LocalizationCountriesPresenterImpl_Factory(Provider<LocalizationCountryRepository> configRepositoryProvider, Provider<AppDispatchers> coroutineDispatcherProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    }

    @Override // inject.Provider
    public LocalizationCountriesPresenterImpl get() {
        // Arguments are evaluated left to right, so the repository provider is asked before the
        // dispatcher provider. A new presenter is built on every call, and nothing here caches it.
        return newInstance(this.configRepositoryProvider.get(), this.coroutineDispatcherProvider.get());
    }

    public static LocalizationCountriesPresenterImpl_Factory create(Provider<LocalizationCountryRepository> configRepositoryProvider, Provider<AppDispatchers> coroutineDispatcherProvider) {
        return new LocalizationCountriesPresenterImpl_Factory(configRepositoryProvider, coroutineDispatcherProvider);
    }

    public static LocalizationCountriesPresenterImpl newInstance(LocalizationCountryRepository configRepository, AppDispatchers coroutineDispatcherProvider) {
        return new LocalizationCountriesPresenterImpl(configRepository, coroutineDispatcherProvider);
    }
}
