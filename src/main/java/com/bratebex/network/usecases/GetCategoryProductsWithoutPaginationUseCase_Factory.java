/*
 * Dagger factory for GetCategoryProductsWithoutPaginationUseCase. Each get() resolves a
 * ProductRepository from its provider and builds a new use case around it.
 */
package com.bratebex.network.usecases;

import dagger.internal.Factory;
import com.bratebex.network.repository.ProductRepository;

public final class GetCategoryProductsWithoutPaginationUseCase_Factory implements Factory {
    /**
     * Resolved in get() rather than in the constructor, so the repository is requested only when a
     * use case is requested.
     */
    private final javax.inject.Provider<ProductRepository> productRepositoryProvider;

    public GetCategoryProductsWithoutPaginationUseCase_Factory(javax.inject.Provider<ProductRepository> provider) {
        this.productRepositoryProvider = provider;
    }

    public static GetCategoryProductsWithoutPaginationUseCase_Factory create(javax.inject.Provider<ProductRepository> provider) {
        return new GetCategoryProductsWithoutPaginationUseCase_Factory(provider);
    }

    @Override
    public GetCategoryProductsWithoutPaginationUseCase get() {
        return newInstance(this.productRepositoryProvider.get());
    }

    public static GetCategoryProductsWithoutPaginationUseCase newInstance(ProductRepository productRepository) {
        return new GetCategoryProductsWithoutPaginationUseCase(productRepository);
    }
}
