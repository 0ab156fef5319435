/*
 * Builds UserJourneyRepository objects from four providers: a UserJourneyRemoteDataSource, an
 * AccessTokenProvider, a CountryInfo and AppDispatchers. get() resolves all four on each call and
 * passes them through newInstance to the constructor, and create wraps the providers in a new
 * factory without resolving them.
 */
package com.bratebex.network.features.onboarding.data;

import javax.inject.Provider;
import auth.AccessTokenProvider;
import locale.info.CountryInfo;

import dispatchers.AppDispatchers;

public final class UserJourneyRepository_Factory implements Provider {
    private final Provider<AccessTokenProvider> accessTokenProvider;
    private final Provider<AppDispatchers> dispatcherProvider;
    private final Provider<UserJourneyRemoteDataSource> userJourneyRemoteDataSourceProvider;
    /**
     * This field is typed to CountryInfo. It fills the third constructor slot, between the access
     * token provider and the dispatchers.
     */
    private final Provider<CountryInfo> userIdProvider;

    /**
     * The parameter order is data source, access token provider, CountryInfo, then dispatchers,
     * which is the order the constructor and create use, not the order the fields are declared in.
     */
    public UserJourneyRepository_Factory(Provider<UserJourneyRemoteDataSource> userJourneyRemoteDataSourceProvider, Provider<AccessTokenProvider> accessTokenProvider, Provider<CountryInfo> userIdProvider, Provider<AppDispatchers> dispatcherProvider) {
        this.userJourneyRemoteDataSourceProvider = userJourneyRemoteDataSourceProvider;
        this.accessTokenProvider = accessTokenProvider;
        this.userIdProvider = userIdProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override // inject.Provider
    public UserJourneyRepository get() {
        // The four types all differ, so the compiler rejects any reordering of these arguments.
        // Each call returns a new repository, and nothing here caches it.
        return newInstance(this.userJourneyRemoteDataSourceProvider.get(), this.accessTokenProvider.get(), this.userIdProvider.get(), this.dispatcherProvider.get());
    }

    public static UserJourneyRepository_Factory create(Provider<UserJourneyRemoteDataSource> userJourneyRemoteDataSourceProvider, Provider<AccessTokenProvider> accessTokenProvider, Provider<CountryInfo> userIdProvider, Provider<AppDispatchers> dispatcherProvider) {
        return new UserJourneyRepository_Factory(userJourneyRemoteDataSourceProvider, accessTokenProvider, userIdProvider, dispatcherProvider);
    }

    public static UserJourneyRepository newInstance(UserJourneyRemoteDataSource userJourneyRemoteDataSource, AccessTokenProvider accessTokenProvider, CountryInfo userIdProvider, AppDispatchers dispatcherProvider) {
        return new UserJourneyRepository(userJourneyRemoteDataSource, accessTokenProvider, userIdProvider, dispatcherProvider);
    }
}
