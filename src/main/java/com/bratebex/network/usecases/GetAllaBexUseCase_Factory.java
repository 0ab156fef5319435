/*
 * Dagger factory that wires a ContentRepository provider into the construction of
 * GetAllaBexUseCase.
 */
package com.bratebex.network.usecases;

import dagger.internal.Factory;
import com.bratebex.network.repository.ContentRepository;

/**
 * Each get() constructs a new GetAllaBexUseCase over the ContentRepository the provider returns.
 * No instance is kept.
 */
public final class GetAllaBexUseCase_Factory implements Factory {
    /**
     * Queried on every get(). How it is scoped decides whether use cases share a repository.
     */
    private final javax.inject.Provider<ContentRepository> contentRepositoryProvider;

    public GetAllaBexUseCase_Factory(javax.inject.Provider<ContentRepository> provider) {
        this.contentRepositoryProvider = provider;
    }

    /**
     * Only wraps the provider; nothing is resolved until get().
     */
    public static GetAllaBexUseCase_Factory create(javax.inject.Provider<ContentRepository> provider) {
        return new GetAllaBexUseCase_Factory(provider);
    }

    @Override
    public GetAllaBexUseCase get() {
        return newInstance(this.contentRepositoryProvider.get());
    }

    /**
     * Builds the use case from a repository that has already been obtained, bypassing the
     * provider.
     */
    public static GetAllaBexUseCase newInstance(ContentRepository contentRepository) {
        return new GetAllaBexUseCase(contentRepository);
    }
}
