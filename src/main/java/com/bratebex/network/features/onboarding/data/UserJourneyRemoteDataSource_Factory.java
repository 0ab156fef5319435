/*
 * Builds UserJourneyRemoteDataSource objects from a single UserJourneyService provider. get()
 * resolves the service and passes it through newInstance to the constructor, and create wraps the
 * provider in a new factory.
 */
package com.bratebex.network.features.onboarding.data;

import javax.inject.Provider;
public final class UserJourneyRemoteDataSource_Factory implements Provider {
    private final Provider<UserJourneyService> userJourneyServiceProvider;

    public UserJourneyRemoteDataSource_Factory(Provider<UserJourneyService> userJourneyServiceProvider) {
        this.userJourneyServiceProvider = userJourneyServiceProvider;
    }

    @Override // inject.Provider
    public UserJourneyRemoteDataSource get() {
        // The service provider is asked again and a new data source is built on each call, with no
        // caching.
        return newInstance(this.userJourneyServiceProvider.get());
    }

    public static UserJourneyRemoteDataSource_Factory create(Provider<UserJourneyService> userJourneyServiceProvider) {
        return new UserJourneyRemoteDataSource_Factory(userJourneyServiceProvider);
    }

    public static UserJourneyRemoteDataSource newInstance(UserJourneyService userJourneyService) {
        return new UserJourneyRemoteDataSource(userJourneyService);
    }
}
