/*
 * Dagger factory that, on each get(), takes a ProductRepository from its provider and constructs a
 * new RemoveCwProgressUseCase with it.
 */
package com.bratebex.network.usecases;

import dagger.internal.Factory;
import com.bratebex.network.repository.ProductRepository;

public final class RemoveCwProgressUseCase_Factory implements Factory {
    private final javax.inject.Provider<ProductRepository> productRepositoryProvider;

    public RemoveCwProgressUseCase_Factory(javax.inject.Provider<ProductRepository> provider) {
        this.productRepositoryProvider = provider;
    }

    /**
     * Only wraps the provider; no repository is fetched yet.
     */
    public static RemoveCwProgressUseCase_Factory create(javax.inject.Provider<ProductRepository> provider) {
        return new RemoveCwProgressUseCase_Factory(provider);
    }

    @Override
    public RemoveCwProgressUseCase get() {
        return newInstance(this.productRepositoryProvider.get());
    }

    /**
     * Direct construction from an existing ProductRepository; get() also delegates here.
     */
    public static RemoveCwProgressUseCase newInstance(ProductRepository productRepository) {
        return new RemoveCwProgressUseCase(productRepository);
    }
}
