package com.bratebex.network.usecases;

import dagger.internal.Factory;
import com.bratebex.network.repository.ContentRepository;

/**
 * Each get() builds a new SearchUseCase over the ContentRepository the provider returns. Nothing
 * is cached between calls.
 */
public final class SearchUseCase_Factory implements Factory {
    private final Vd.a_2<ContentRepository> contentRepositoryProvider;

    public SearchUseCase_Factory(Vd.a_2<ContentRepository> provider) {
        this.contentRepositoryProvider = provider;
    }

    public static SearchUseCase_Factory create(Vd.a_2<ContentRepository> provider) {
        return new SearchUseCase_Factory(provider);
    }

    @Override
    public SearchUseCase get() {
        return newInstance(this.contentRepositoryProvider.get());
    }

    public static SearchUseCase newInstance(ContentRepository contentRepository) {
        return new SearchUseCase(contentRepository);
    }
}
