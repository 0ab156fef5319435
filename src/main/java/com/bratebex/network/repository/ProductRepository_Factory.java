package com.bratebex.network.repository;

import Tc.d_2;

import Vd.a_2;

import com.bratebex.network.datasource.ProductRemoteDataSource;

/**
 * Supplies a new ProductRepository on every get(), drawing the remote data source from its
 * provider each time.
 */
public final class ProductRepository_Factory implements d_2 {
    private final a_2<ProductRemoteDataSource> remoteDataSourceProvider;

    public ProductRepository_Factory(a_2<ProductRemoteDataSource> provider) {
        this.remoteDataSourceProvider = provider;
    }

    public static ProductRepository_Factory create(a_2<ProductRemoteDataSource> provider) {
        return new ProductRepository_Factory(provider);
    }

    @Override
    public ProductRepository get() {
        return newInstance(this.remoteDataSourceProvider.get());
    }

    public static ProductRepository newInstance(ProductRemoteDataSource productRemoteDataSource) {
        return new ProductRepository(productRemoteDataSource);
    }
}
