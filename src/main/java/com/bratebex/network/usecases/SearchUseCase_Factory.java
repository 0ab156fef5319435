/*
 * Dagger factory that builds a new SearchUseCase on each get() from the ContentRepository its
 * provider returns.
 */
package com.bratebex.network.usecases;

import dagger.internal.Factory;
import com.bratebex.network.repository.ContentRepository;

public final class SearchUseCase_Factory implements Factory {
    private final javax.inject.Provider<ContentRepository> contentRepositoryProvider;

    public SearchUseCase_Factory(javax.inject.Provider<ContentRepository> provider) {
        this.contentRepositoryProvider = provider;
    }

    /**
     * Equivalent to the constructor.
     */
    public static SearchUseCase_Factory create(javax.inject.Provider<ContentRepository> provider) {
        return new SearchUseCase_Factory(provider);
    }

    @Override
    public SearchUseCase get() {
        return newInstance(this.contentRepositoryProvider.get());
    }

    /**
     * Builds the use case from a repository the caller holds, bypassing the provider.
     */
    public static SearchUseCase newInstance(ContentRepository contentRepository) {
        return new SearchUseCase(contentRepository);
    }
}
