/*
 * Dagger factory that produces a new GetTvSectionPageUseCase on each get(), around the
 * TvRepository its provider supplies.
 */
package com.bratebex.network.usecases;

import dagger.internal.Factory;
import com.bratebex.network.repository.TvRepository;

public final class GetTvSectionPageUseCase_Factory implements Factory {
    /**
     * Queried on each get() and never in the constructor.
     */
    private final javax.inject.Provider<TvRepository> repositoryProvider;

    public GetTvSectionPageUseCase_Factory(javax.inject.Provider<TvRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static GetTvSectionPageUseCase_Factory create(javax.inject.Provider<TvRepository> provider) {
        return new GetTvSectionPageUseCase_Factory(provider);
    }

    @Override
    public GetTvSectionPageUseCase get() {
        return newInstance(this.repositoryProvider.get());
    }

    /**
     * Builds the use case from a repository that has already been obtained.
     */
    public static GetTvSectionPageUseCase newInstance(TvRepository tvRepository) {
        return new GetTvSectionPageUseCase(tvRepository);
    }
}
