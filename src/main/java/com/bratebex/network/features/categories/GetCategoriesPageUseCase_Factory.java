/*
 * Dagger factory that builds a new GetCategoriesPageUseCase on every get, resolving the
 * ContentRepository from its stored factory at that moment rather than passing a Lazy handle.
 */
package com.bratebex.network.features.categories;

import dagger.internal.Factory;
import com.bratebex.network.repository.ContentRepository;

public final class GetCategoriesPageUseCase_Factory implements Factory {
    private final Factory<ContentRepository> contentRepositoryProvider;

    public GetCategoriesPageUseCase_Factory(
            Factory<ContentRepository> contentRepositoryProvider) {
        this.contentRepositoryProvider = contentRepositoryProvider;
    }

    public static GetCategoriesPageUseCase_Factory create(
            Factory<ContentRepository> contentRepositoryProvider) {
        return new GetCategoriesPageUseCase_Factory(contentRepositoryProvider);
    }

    public static GetCategoriesPageUseCase newInstance(ContentRepository contentRepository) {
        return new GetCategoriesPageUseCase(contentRepository);
    }

    @Override
    public GetCategoriesPageUseCase get() {
        // The repository is fetched anew on each call; whether calls share one repository depends
        // on the supplied factory.
        return newInstance(contentRepositoryProvider.get());
    }
}
