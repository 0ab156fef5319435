/*
 * Dagger factory that builds a new GetSportScheduleUseCase on every get(), giving it the
 * ContentRepository the provider returns at that call.
 */
package com.bratebex.network.usecases;

import dagger.internal.Factory;
import com.bratebex.network.repository.ContentRepository;

public final class GetSportScheduleUseCase_Factory implements Factory {
    private final javax.inject.Provider<ContentRepository> contentRepositoryProvider;

    public GetSportScheduleUseCase_Factory(javax.inject.Provider<ContentRepository> provider) {
        this.contentRepositoryProvider = provider;
    }

    /**
     * Stores the provider without resolving it.
     */
    public static GetSportScheduleUseCase_Factory create(javax.inject.Provider<ContentRepository> provider) {
        return new GetSportScheduleUseCase_Factory(provider);
    }

    @Override
    public GetSportScheduleUseCase get() {
        return newInstance(this.contentRepositoryProvider.get());
    }

    /**
     * Direct construction path for callers that already hold a ContentRepository.
     */
    public static GetSportScheduleUseCase newInstance(ContentRepository contentRepository) {
        return new GetSportScheduleUseCase(contentRepository);
    }
}
