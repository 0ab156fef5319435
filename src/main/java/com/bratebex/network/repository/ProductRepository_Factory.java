/*
 * Dagger factory that, on each get(), obtains a ProductRemoteDataSource from its provider and
 * wraps it in a new ProductRepository.
 */
package com.bratebex.network.repository;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.bratebex.network.datasource.ProductRemoteDataSource;

public final class ProductRepository_Factory implements Factory {
    private final Provider<ProductRemoteDataSource> remoteDataSourceProvider;

    /**
     * Only stores the provider; nothing is fetched until get() runs.
     */
    public ProductRepository_Factory(Provider<ProductRemoteDataSource> provider) {
        this.remoteDataSourceProvider = provider;
    }

    public static ProductRepository_Factory create(Provider<ProductRemoteDataSource> provider) {
        return new ProductRepository_Factory(provider);
    }

    @Override
    public ProductRepository get() {
        return newInstance(this.remoteDataSourceProvider.get());
    }

    /**
     * Direct construction path for callers that already hold a data source.
     */
    public static ProductRepository newInstance(ProductRemoteDataSource productRemoteDataSource) {
        return new ProductRepository(productRemoteDataSource);
    }
}
