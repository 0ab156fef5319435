/*
 * Dagger factory for GetRootPageUseCase. Each get() takes a TvLaunchRepository from the provider
 * and passes it to a newly built use case.
 */
package com.bratebex.network.usecases;

import dagger.internal.Factory;
import com.bratebex.network.repository.TvLaunchRepository;

public final class GetRootPageUseCase_Factory implements Factory {
    /**
     * Resolved on each get(); the factory itself keeps no repository.
     */
    private final javax.inject.Provider<TvLaunchRepository> tvLaunchRepositoryProvider;

    public GetRootPageUseCase_Factory(javax.inject.Provider<TvLaunchRepository> provider) {
        this.tvLaunchRepositoryProvider = provider;
    }

    public static GetRootPageUseCase_Factory create(javax.inject.Provider<TvLaunchRepository> provider) {
        return new GetRootPageUseCase_Factory(provider);
    }

    @Override
    public GetRootPageUseCase get() {
        return newInstance(this.tvLaunchRepositoryProvider.get());
    }

    /**
     * Constructs the use case from a repository the caller supplies.
     */
    public static GetRootPageUseCase newInstance(TvLaunchRepository tvLaunchRepository) {
        return new GetRootPageUseCase(tvLaunchRepository);
    }
}
