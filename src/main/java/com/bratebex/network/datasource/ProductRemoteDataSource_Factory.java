package com.bratebex.network.datasource;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.bratebex.network.service.BratebexService;

/**
 * Builds a new ProductRemoteDataSource on every get(). Whether the BratebexService is shared
 * depends on its provider.
 */
public final class ProductRemoteDataSource_Factory implements Factory {
    private final Provider<BratebexService> serviceProvider;

    public ProductRemoteDataSource_Factory(Provider<BratebexService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static ProductRemoteDataSource_Factory create(Provider<BratebexService> serviceProvider) {
        return new ProductRemoteDataSource_Factory(serviceProvider);
    }

    @Override
    public ProductRemoteDataSource get() {
        return newInstance(this.serviceProvider.get());
    }

    /**
     * Static so callers holding a BratebexService can skip the Provider.
     */
    public static ProductRemoteDataSource newInstance(BratebexService service) {
        return new ProductRemoteDataSource(service);
    }
}
