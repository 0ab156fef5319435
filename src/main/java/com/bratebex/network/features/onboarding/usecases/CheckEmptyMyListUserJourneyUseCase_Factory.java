/*
 * Builds CheckEmptyMyListUserJourneyUseCase objects from a provider of
 * GetUserJourneyEligibilityUseCase and a provider of FeatureFlagManager. get fetches one value
 * from each and passes them to newInstance, which runs the constructor.
 */
package com.bratebex.network.features.onboarding.usecases;

import com.bratebex.featureflags.FeatureFlagManager;

import javax.inject.Provider;

public final class CheckEmptyMyListUserJourneyUseCase_Factory implements Provider {
    private final Provider<FeatureFlagManager> flagManagerProvider;
    private final Provider<GetUserJourneyEligibilityUseCase> getUserJourneyEligibilityProvider;

    /**
     * The constructor takes the eligibility provider first and the flag provider second, while the
     * fields are declared the other way round, so callers must follow the parameter order.
     */
    public CheckEmptyMyListUserJourneyUseCase_Factory(Provider<GetUserJourneyEligibilityUseCase> getUserJourneyEligibilityProvider, Provider<FeatureFlagManager> flagManagerProvider) {
        this.getUserJourneyEligibilityProvider = getUserJourneyEligibilityProvider;
        this.flagManagerProvider = flagManagerProvider;
    }

    public static CheckEmptyMyListUserJourneyUseCase_Factory create(Provider<GetUserJourneyEligibilityUseCase> getUserJourneyEligibilityProvider, Provider<FeatureFlagManager> flagManagerProvider) {
        return new CheckEmptyMyListUserJourneyUseCase_Factory(getUserJourneyEligibilityProvider, flagManagerProvider);
    }

    public static CheckEmptyMyListUserJourneyUseCase newInstance(GetUserJourneyEligibilityUseCase getUserJourneyEligibilityUseCase, FeatureFlagManager featureFlagManager) {
        return new CheckEmptyMyListUserJourneyUseCase(getUserJourneyEligibilityUseCase, featureFlagManager);
    }

    @Override
    public CheckEmptyMyListUserJourneyUseCase get() {
        // The eligibility use case is fetched before the flag manager, matching the parameter
        // order of newInstance.
        return newInstance(this.getUserJourneyEligibilityProvider.get(), this.flagManagerProvider.get());
    }
}
