/*
 * Builds GetMyListTooltipUserJourneyUseCase objects for dependency injection. The two providers
 * are stored at construction, either directly or through the static create helper. Each get() asks
 * both providers for a current eligibility use case and feature flag manager and hands them to
 * newInstance, which calls the use case constructor.
 */
package com.bratebex.network.features.tooltipjourney;

import featureflags.FeatureFlagManager;
import com.bratebex.network.features.onboarding.usecases.GetUserJourneyEligibilityUseCase;

import javax.inject.Provider;

public final class GetMyListTooltipUserJourneyUseCase_Factory implements Provider {
    /**
     * Asked for a value on every get(), never cached here, so scoping is decided by whoever
     * supplies this provider.
     */
    private final Provider<GetUserJourneyEligibilityUseCase> getUserJourneyEligibilityProvider;
    private final Provider<FeatureFlagManager> flagManagerProvider;

    public GetMyListTooltipUserJourneyUseCase_Factory(Provider<GetUserJourneyEligibilityUseCase> getUserJourneyEligibilityProvider, Provider<FeatureFlagManager> flagManagerProvider) {
        this.getUserJourneyEligibilityProvider = getUserJourneyEligibilityProvider;
        this.flagManagerProvider = flagManagerProvider;
    }

    public static GetMyListTooltipUserJourneyUseCase_Factory create(Provider<GetUserJourneyEligibilityUseCase> getUserJourneyEligibilityProvider, Provider<FeatureFlagManager> flagManagerProvider) {
        return new GetMyListTooltipUserJourneyUseCase_Factory(getUserJourneyEligibilityProvider, flagManagerProvider);
    }

    /**
     * Static construction path for callers that already hold both dependencies; get() also routes
     * through it.
     */
    public static GetMyListTooltipUserJourneyUseCase newInstance(GetUserJourneyEligibilityUseCase getUserJourneyEligibility, FeatureFlagManager flagManager) {
        return new GetMyListTooltipUserJourneyUseCase(getUserJourneyEligibility, flagManager);
    }

    @Override
    public GetMyListTooltipUserJourneyUseCase get() {
        // Both providers are resolved in argument order, eligibility first and then the flag
        // manager.
        return newInstance(this.getUserJourneyEligibilityProvider.get(), this.flagManagerProvider.get());
    }
}
