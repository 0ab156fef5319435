package com.bratebex.network.core.di.modules;

import Tc.d_2;

import Vd.a_2;

import com.google.android.gms.internal.measurement.d0_2;
import com.bratebex.network.features.household.HouseholdRemoteDataSource;
import com.bratebex.network.features.household.HouseholdRepository;

import dispatcher.Dispatcher;
import token.AccessToken;

/**
 * Keeps no HouseholdRepository; every get() builds the arguments and calls the module again.
 */
public final class HouseholdModule_ProvideHouseholdRepositoryFactory implements d_2 {
    private final HouseholdModule module;
    private final a_2<HouseholdRemoteDataSource> householdRemoteDataSourceProvider;
    private final a_2<Dispatcher> dispatcherProvider;
    private final a_2<AccessToken> accessTokenProvider;

    /**
     * The three providers have distinct type arguments, so swapping them fails to compile rather
     * than miswiring.
     */
    public HouseholdModule_ProvideHouseholdRepositoryFactory(HouseholdModule module,
            a_2<HouseholdRemoteDataSource> householdRemoteDataSourceProvider,
            a_2<Dispatcher> dispatcherProvider, a_2<AccessToken> accessTokenProvider) {
        this.module = module;
        this.householdRemoteDataSourceProvider = householdRemoteDataSourceProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.accessTokenProvider = accessTokenProvider;
    }

    public static HouseholdModule_ProvideHouseholdRepositoryFactory create(HouseholdModule module,
            a_2<HouseholdRemoteDataSource> householdRemoteDataSourceProvider,
            a_2<Dispatcher> dispatcherProvider, a_2<AccessToken> accessTokenProvider) {
        return new HouseholdModule_ProvideHouseholdRepositoryFactory(module, householdRemoteDataSourceProvider, dispatcherProvider, accessTokenProvider);
    }

    /**
     * Static path for callers holding all three values; the AccessToken is used as given at call
     * time.
     */
    public static HouseholdRepository provideHouseholdRepository(HouseholdModule instance,
            HouseholdRemoteDataSource householdRemoteDataSource, Dispatcher dispatcher,
            AccessToken accessToken) {
        HouseholdRepository repository =
                instance.provideHouseholdRepository(householdRemoteDataSource, dispatcher, accessToken);
        d0_2.D(repository);
        return repository;
    }

    @Override
    public HouseholdRepository get() {
        // Java evaluates arguments left to right, so the providers are queried data source,
        // dispatcher, then access token; if one throws, the rest are skipped.
        return provideHouseholdRepository(module, householdRemoteDataSourceProvider.get(), dispatcherProvider.get(), accessTokenProvider.get());
    }
}
