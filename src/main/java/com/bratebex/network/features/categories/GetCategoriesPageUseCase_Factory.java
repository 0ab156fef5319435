package com.bratebex.network.features.categories;

import mi.d_2;

import rg.ContentRepository;

public final class GetCategoriesPageUseCase_Factory implements d_2 {
    private final d_2<ContentRepository> contentRepositoryProvider;

    public GetCategoriesPageUseCase_Factory(
            d_2<ContentRepository> contentRepositoryProvider) {
        this.contentRepositoryProvider = contentRepositoryProvider;
    }

    public static GetCategoriesPageUseCase_Factory create(
            d_2<ContentRepository> contentRepositoryProvider) {
        return new GetCategoriesPageUseCase_Factory(contentRepositoryProvider);
    }

    public static GetCategoriesPageUseCase newInstance(ContentRepository contentRepository) {
        return new GetCategoriesPageUseCase(contentRepository);
    }

    @Override
    public GetCategoriesPageUseCase get() {
        // The repository is fetched from the provider on every get, so each use case holds
        // whatever instance the provider hands out at that moment.
        return newInstance(contentRepositoryProvider.get());
    }
}
