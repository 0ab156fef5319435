/*
 * Dagger factory in which each get() takes a ProductRepository from the provider and returns a
 * newly constructed GetCategoryProductsUseCase over it.
 */
package com.bratebex.network.usecases;

import dagger.internal.Factory;
import com.bratebex.network.repository.ProductRepository;

public final class GetCategoryProductsUseCase_Factory implements Factory {
    private final javax.inject.Provider<ProductRepository> productRepositoryProvider;

    public GetCategoryProductsUseCase_Factory(javax.inject.Provider<ProductRepository> provider) {
        this.productRepositoryProvider = provider;
    }

    /**
     * Stores the provider without calling it.
     */
    public static GetCategoryProductsUseCase_Factory create(javax.inject.Provider<ProductRepository> provider) {
        return new GetCategoryProductsUseCase_Factory(provider);
    }

    @Override
    public GetCategoryProductsUseCase get() {
        return newInstance(this.productRepositoryProvider.get());
    }

    /**
     * Direct construction path for callers that already hold a ProductRepository; get() also
     * delegates here.
     */
    public static GetCategoryProductsUseCase newInstance(ProductRepository productRepository) {
        return new GetCategoryProductsUseCase(productRepository);
    }
}
