/*
 * Dagger factory in the use-case layer that holds a provider of FeatureFlagManager and leaves the
 * actual construction to newInstance.
 */
package com.bratebex.network.usecases;

import dagger.internal.Factory;
import featureflags.FeatureFlagManager;

/**
 * Creates a GenerateSectionsUseCase with a FeatureFlagManager obtained from the provider on each get().
 * Instances are not reused.
 */
public final class GenerateSectionsUseCase_Factory implements Factory {
    private final javax.inject.Provider<FeatureFlagManager> flagManagerProvider;

    public GenerateSectionsUseCase_Factory(javax.inject.Provider<FeatureFlagManager> provider) {
        this.flagManagerProvider = provider;
    }

    /**
     * Equivalent to the constructor; the provider is not invoked here.
     */
    public static GenerateSectionsUseCase_Factory create(javax.inject.Provider<FeatureFlagManager> provider) {
        return new GenerateSectionsUseCase_Factory(provider);
    }

    /**
     * Construction path for a caller that already has a FeatureFlagManager. get() also routes
     * through this method.
     */
    public static GenerateSectionsUseCase newInstance(FeatureFlagManager flagManager) {
        return new GenerateSectionsUseCase(flagManager);
    }

    @Override
    public GenerateSectionsUseCase get() {
        return newInstance(this.flagManagerProvider.get());
    }
}
