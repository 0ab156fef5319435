/*
 * Dagger factory that returns a fresh GetProductUseCase on each get(), built over whatever
 * ProductRepository the provider yields at that point.
 */
package com.bratebex.network.usecases;

import dagger.internal.Factory;
import com.bratebex.network.repository.ProductRepository;

public final class GetProductUseCase_Factory implements Factory {
    private final javax.inject.Provider<ProductRepository> productRepositoryProvider;

    public GetProductUseCase_Factory(javax.inject.Provider<ProductRepository> provider) {
        this.productRepositoryProvider = provider;
    }

    /**
     * Equivalent to the constructor.
     */
    public static GetProductUseCase_Factory create(javax.inject.Provider<ProductRepository> provider) {
        return new GetProductUseCase_Factory(provider);
    }

    @Override
    public GetProductUseCase get() {
        return newInstance(this.productRepositoryProvider.get());
    }

    /**
     * Builds the use case from a repository already in hand, without the provider.
     */
    public static GetProductUseCase newInstance(ProductRepository productRepository) {
        return new GetProductUseCase(productRepository);
    }
}
