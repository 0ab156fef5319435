/*
 * Dagger factory that produces a new GetLocalizationLinkUseCase on each get(), backed by the
 * TvLaunchRepository that its provider returns at that moment.
 */
package com.bratebex.network.usecases;

import dagger.internal.Factory;
import com.bratebex.network.repository.TvLaunchRepository;

public final class GetLocalizationLinkUseCase_Factory implements Factory {
    private final javax.inject.Provider<TvLaunchRepository> tvLaunchRepositoryProvider;

    public GetLocalizationLinkUseCase_Factory(javax.inject.Provider<TvLaunchRepository> provider) {
        this.tvLaunchRepositoryProvider = provider;
    }

    /**
     * Equivalent to the constructor; the provider is kept unresolved.
     */
    public static GetLocalizationLinkUseCase_Factory create(javax.inject.Provider<TvLaunchRepository> provider) {
        return new GetLocalizationLinkUseCase_Factory(provider);
    }

    @Override
    public GetLocalizationLinkUseCase get() {
        return newInstance(this.tvLaunchRepositoryProvider.get());
    }

    /**
     * Builds the use case directly from a repository the caller holds.
     */
    public static GetLocalizationLinkUseCase newInstance(TvLaunchRepository tvLaunchRepository) {
        return new GetLocalizationLinkUseCase(tvLaunchRepository);
    }
}
