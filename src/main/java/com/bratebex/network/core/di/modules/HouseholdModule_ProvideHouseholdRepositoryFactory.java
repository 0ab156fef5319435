/*
 * Dagger factory for HouseholdRepository. Its get() pulls a remote data source, the dispatchers
 * and an AccessTokenProvider from three providers and passes them to
 * HouseholdModule.provideHouseholdRepository through the static method. The static method returns
 * the module's result after a null check. The factory stores only the module and the providers,
 * never a repository.
 */
package com.bratebex.network.core.di.modules;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;

import com.bratebex.network.features.household.HouseholdRemoteDataSource;
import com.bratebex.network.features.household.HouseholdRepository;

import dispatchers.AppDispatchers;
import auth.AccessTokenProvider;

public final class HouseholdModule_ProvideHouseholdRepositoryFactory implements Factory<HouseholdRepository> {
    private final HouseholdModule module;
    private final Provider<HouseholdRemoteDataSource> householdRemoteDataSourceProvider;
    private final Provider<AppDispatchers> dispatcherProvider;
    /**
     * Supplies the AccessTokenProvider object itself, fetched again on each get(), not a token
     * value.
     */
    private final Provider<AccessTokenProvider> accessTokenProvider;

    public HouseholdModule_ProvideHouseholdRepositoryFactory(HouseholdModule module,
            Provider<HouseholdRemoteDataSource> householdRemoteDataSourceProvider,
            Provider<AppDispatchers> dispatcherProvider, Provider<AccessTokenProvider> accessTokenProvider) {
        this.module = module;
        this.householdRemoteDataSourceProvider = householdRemoteDataSourceProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.accessTokenProvider = accessTokenProvider;
    }

    public static HouseholdModule_ProvideHouseholdRepositoryFactory create(HouseholdModule module,
            Provider<HouseholdRemoteDataSource> householdRemoteDataSourceProvider,
            Provider<AppDispatchers> dispatcherProvider, Provider<AccessTokenProvider> accessTokenProvider) {
        return new HouseholdModule_ProvideHouseholdRepositoryFactory(module, householdRemoteDataSourceProvider, dispatcherProvider, accessTokenProvider);
    }

    /**
     * Static path for callers holding all three values; the AccessTokenProvider is used as given at call
     * time.
     */
    public static HouseholdRepository provideHouseholdRepository(HouseholdModule instance,
            HouseholdRemoteDataSource householdRemoteDataSource, AppDispatchers dispatcher,
            AccessTokenProvider accessToken) {
        HouseholdRepository repository =
                instance.provideHouseholdRepository(householdRemoteDataSource, dispatcher, accessToken);
        // A null repository from the module fails here, before it reaches any caller.
        Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }

    @Override
    public HouseholdRepository get() {
        // Java evaluates the arguments left to right, so the data source, the dispatchers and the
        // token provider are fetched in that order. If the dispatchers provider throws, the token
        // provider is never asked and the module is not called.
        return provideHouseholdRepository(module, householdRemoteDataSourceProvider.get(), dispatcherProvider.get(), accessTokenProvider.get());
    }
}
