/*
 * Dagger factory that builds a CompleteEmptyMyListUserJourneyUseCase from a UserJourneyRepository
 * provider; create wraps the provider, get resolves it, and newInstance performs the construction.
 */
package com.bratebex.network.features.onboarding.usecases;

import com.bratebex.network.features.onboarding.data.UserJourneyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompleteEmptyMyListUserJourneyUseCase_Factory implements Factory<CompleteEmptyMyListUserJourneyUseCase> {
    private final Provider<UserJourneyRepository> userJourneyRepositoryProvider;

    public CompleteEmptyMyListUserJourneyUseCase_Factory(Provider<UserJourneyRepository> userJourneyRepositoryProvider) {
        this.userJourneyRepositoryProvider = userJourneyRepositoryProvider;
    }

    public static CompleteEmptyMyListUserJourneyUseCase_Factory create(Provider<UserJourneyRepository> userJourneyRepositoryProvider) {
        return new CompleteEmptyMyListUserJourneyUseCase_Factory(userJourneyRepositoryProvider);
    }

    /**
     * Builds the use case from an already-resolved repository, with no provider involved.
     */
    public static CompleteEmptyMyListUserJourneyUseCase newInstance(UserJourneyRepository userJourneyRepository) {
        return new CompleteEmptyMyListUserJourneyUseCase(userJourneyRepository);
    }

    @Override
    public CompleteEmptyMyListUserJourneyUseCase get() {
        // The repository is fetched from its provider at call time, not when the factory is
        // created, and each call constructs a fresh use case.
        return newInstance(this.userJourneyRepositoryProvider.get());
    }
}
