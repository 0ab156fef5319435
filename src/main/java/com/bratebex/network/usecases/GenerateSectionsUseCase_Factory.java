package com.bratebex.network.usecases;

import dagger.internal.Factory;
import flags.FlagManager;

/**
 * Creates a GenerateSectionsUseCase with a FlagManager obtained from the provider on each get().
 * Instances are not reused.
 */
public final class GenerateSectionsUseCase_Factory implements Factory {
    private final javax.inject.Provider<FlagManager> flagManagerProvider;

    public GenerateSectionsUseCase_Factory(javax.inject.Provider<FlagManager> provider) {
        this.flagManagerProvider = provider;
    }

    public static GenerateSectionsUseCase_Factory create(javax.inject.Provider<FlagManager> provider) {
        return new GenerateSectionsUseCase_Factory(provider);
    }

    public static GenerateSectionsUseCase newInstance(FlagManager flagManager) {
        return new GenerateSectionsUseCase(flagManager);
    }

    @Override
    public GenerateSectionsUseCase get() {
        return newInstance(this.flagManagerProvider.get());
    }
}
