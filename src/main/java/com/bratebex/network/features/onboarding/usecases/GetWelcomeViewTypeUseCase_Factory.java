/*
 * Supplies GetWelcomeViewTypeUseCase objects built around a FeatureFlagManager. get pulls a flag
 * manager from the stored provider and hands it to newInstance, which invokes the constructor.
 */
package com.bratebex.network.features.onboarding.usecases;

import com.bratebex.featureflags.FeatureFlagManager;

import javax.inject.Provider;

public final class GetWelcomeViewTypeUseCase_Factory implements Provider {
    private final Provider<FeatureFlagManager> flagManagerProvider;

    public GetWelcomeViewTypeUseCase_Factory(Provider<FeatureFlagManager> flagManagerProvider) {
        this.flagManagerProvider = flagManagerProvider;
    }

    public static GetWelcomeViewTypeUseCase_Factory create(Provider<FeatureFlagManager> flagManagerProvider) {
        return new GetWelcomeViewTypeUseCase_Factory(flagManagerProvider);
    }

    public static GetWelcomeViewTypeUseCase newInstance(FeatureFlagManager featureFlagManager) {
        return new GetWelcomeViewTypeUseCase(featureFlagManager);
    }

    @Override
    public GetWelcomeViewTypeUseCase get() {
        // The provider is consulted and a new use case created on every call.
        return newInstance(this.flagManagerProvider.get());
    }
}
