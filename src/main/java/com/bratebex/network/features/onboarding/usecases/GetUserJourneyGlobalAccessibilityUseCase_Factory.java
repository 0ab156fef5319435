/*
 * Creates GetUserJourneyGlobalAccessibilityUseCase objects that depend only on a
 * FeatureFlagManager. get asks the held provider for a flag manager and passes it to newInstance,
 * which runs the constructor.
 */
package com.bratebex.network.features.onboarding.usecases;

import com.bratebex.featureflags.FeatureFlagManager;

import javax.inject.Provider;

public final class GetUserJourneyGlobalAccessibilityUseCase_Factory implements Provider {
    private final Provider<FeatureFlagManager> flagManagerProvider;

    public GetUserJourneyGlobalAccessibilityUseCase_Factory(Provider<FeatureFlagManager> flagManagerProvider) {
        this.flagManagerProvider = flagManagerProvider;
    }

    public static GetUserJourneyGlobalAccessibilityUseCase_Factory create(Provider<FeatureFlagManager> flagManagerProvider) {
        return new GetUserJourneyGlobalAccessibilityUseCase_Factory(flagManagerProvider);
    }

    public static GetUserJourneyGlobalAccessibilityUseCase newInstance(FeatureFlagManager featureFlagManager) {
        return new GetUserJourneyGlobalAccessibilityUseCase(featureFlagManager);
    }

    @Override
    public GetUserJourneyGlobalAccessibilityUseCase get() {
        // Every call builds a new use case, whether or not the provider hands back the same flag
        // manager.
        return newInstance(this.flagManagerProvider.get());
    }
}
