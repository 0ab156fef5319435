/*
 * Dagger factory in which get() obtains a ProductRepository from its provider each time and
 * constructs a new GetProductPageUseCase with it.
 */
package com.bratebex.network.usecases;

import dagger.internal.Factory;
import com.bratebex.network.repository.ProductRepository;

public final class GetProductPageUseCase_Factory implements Factory {
    private final javax.inject.Provider<ProductRepository> productRepositoryProvider;

    public GetProductPageUseCase_Factory(javax.inject.Provider<ProductRepository> provider) {
        this.productRepositoryProvider = provider;
    }

    /**
     * Only wraps the provider; no repository is requested here.
     */
    public static GetProductPageUseCase_Factory create(javax.inject.Provider<ProductRepository> provider) {
        return new GetProductPageUseCase_Factory(provider);
    }

    @Override
    public GetProductPageUseCase get() {
        return newInstance(this.productRepositoryProvider.get());
    }

    /**
     * Direct construction path, which get() also uses.
     */
    public static GetProductPageUseCase newInstance(ProductRepository productRepository) {
        return new GetProductPageUseCase(productRepository);
    }
}
