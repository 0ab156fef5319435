/*
 * Dagger factory producing a new SingleGenreUseCase per get, resolving its ContentRepository from
 * the stored factory at call time and passing the resolved value rather than a Lazy.
 */
package com.bratebex.network.features.genre;

import dagger.internal.Factory;
import com.bratebex.network.repository.ContentRepository;

public final class SingleGenreUseCase_Factory implements Factory {
    private final Factory<ContentRepository> contentRepositoryProvider;

    public SingleGenreUseCase_Factory(
            Factory<ContentRepository> contentRepositoryProvider) {
        this.contentRepositoryProvider = contentRepositoryProvider;
    }

    public static SingleGenreUseCase_Factory create(
            Factory<ContentRepository> contentRepositoryProvider) {
        return new SingleGenreUseCase_Factory(contentRepositoryProvider);
    }

    /**
     * Static path that bypasses the stored factory; callers pass the repository themselves.
     */
    public static SingleGenreUseCase newInstance(ContentRepository contentRepository) {
        return new SingleGenreUseCase(contentRepository);
    }

    @Override
    public SingleGenreUseCase get() {
        return newInstance(contentRepositoryProvider.get());
    }
}
