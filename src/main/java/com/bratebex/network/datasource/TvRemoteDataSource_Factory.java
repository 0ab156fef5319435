package com.bratebex.network.datasource;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.bratebex.network.service.BratebexService;

/**
 * Builds a new TvRemoteDataSource on every get(). Whether the BratebexService is shared depends on
 * its provider.
 */
public final class TvRemoteDataSource_Factory implements Factory {
    private final Provider<BratebexService> serviceProvider;

    public TvRemoteDataSource_Factory(Provider<BratebexService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static TvRemoteDataSource_Factory create(Provider<BratebexService> serviceProvider) {
        return new TvRemoteDataSource_Factory(serviceProvider);
    }

    @Override
    public TvRemoteDataSource get() {
        return newInstance(this.serviceProvider.get());
    }

    /**
     * Static so callers holding a BratebexService can skip the Provider.
     */
    public static TvRemoteDataSource newInstance(BratebexService service) {
        return new TvRemoteDataSource(service);
    }
}
