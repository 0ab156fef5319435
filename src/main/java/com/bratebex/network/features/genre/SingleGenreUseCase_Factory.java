package com.bratebex.network.features.genre;

import mi.d_2;

import rg.ContentRepository;

public final class SingleGenreUseCase_Factory implements d_2 {
    private final d_2<ContentRepository> contentRepositoryProvider;

    public SingleGenreUseCase_Factory(
            d_2<ContentRepository> contentRepositoryProvider) {
        this.contentRepositoryProvider = contentRepositoryProvider;
    }

    public static SingleGenreUseCase_Factory create(
            d_2<ContentRepository> contentRepositoryProvider) {
        return new SingleGenreUseCase_Factory(contentRepositoryProvider);
    }

    public static SingleGenreUseCase newInstance(ContentRepository contentRepository) {
        return new SingleGenreUseCase(contentRepository);
    }

    @Override
    public SingleGenreUseCase get() {
        // Each call asks the provider again and builds a fresh use case; this factory keeps no
        // instance.
        return newInstance(contentRepositoryProvider.get());
    }
}
