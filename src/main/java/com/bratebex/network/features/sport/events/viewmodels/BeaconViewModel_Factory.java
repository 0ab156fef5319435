/*
 * Supplies BeaconViewModel instances for dependency injection: get() pulls a fresh
 * GetBeaconUseCase and FeatureFlagManager from the two stored providers on every call and passes
 * them to newInstance, which calls the view model constructor directly.
 */
package com.bratebex.network.features.sport.events.viewmodels;

import com.bratebex.featureflags.FeatureFlagManager;
import com.bratebex.network.features.sport.events.usecases.GetBeaconUseCase;

import javax.inject.Provider;

public final class BeaconViewModel_Factory implements Provider {
    /**
     * Queried once per get() call, so each view model receives whatever this provider returns at
     * that moment.
     */
    private final Provider<GetBeaconUseCase> beaconDataUseCaseProvider;
    private final Provider<FeatureFlagManager> flagManagerProvider;

    public BeaconViewModel_Factory(Provider<GetBeaconUseCase> beaconDataUseCaseProvider, Provider<FeatureFlagManager> flagManagerProvider) {
        this.beaconDataUseCaseProvider = beaconDataUseCaseProvider;
        this.flagManagerProvider = flagManagerProvider;
    }

    public static BeaconViewModel_Factory create(Provider<GetBeaconUseCase> beaconDataUseCaseProvider, Provider<FeatureFlagManager> flagManagerProvider) {
        return new BeaconViewModel_Factory(beaconDataUseCaseProvider, flagManagerProvider);
    }

    /**
     * Static path that builds a view model from dependencies already in hand, without touching any
     * provider.
     */
    public static BeaconViewModel newInstance(GetBeaconUseCase beaconDataUseCase, FeatureFlagManager flagManager) {
        return new BeaconViewModel(beaconDataUseCase, flagManager);
    }

    @Override
    public BeaconViewModel get() {
        return newInstance(this.beaconDataUseCaseProvider.get(), this.flagManagerProvider.get());
    }
}
