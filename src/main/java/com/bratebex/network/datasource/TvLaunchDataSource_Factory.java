package com.bratebex.network.datasource;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.bratebex.network.service.BratebexService;

/**
 * Builds a new TvLaunchDataSource on every get(). Whether the BratebexService is shared depends on
 * its provider.
 */
public final class TvLaunchDataSource_Factory implements Factory {
    private final Provider<BratebexService> serviceProvider;

    public TvLaunchDataSource_Factory(Provider<BratebexService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static TvLaunchDataSource_Factory create(Provider<BratebexService> serviceProvider) {
        return new TvLaunchDataSource_Factory(serviceProvider);
    }

    @Override
    public TvLaunchDataSource get() {
        return newInstance(this.serviceProvider.get());
    }

    /**
     * Static so callers holding a BratebexService can skip the Provider.
     */
    public static TvLaunchDataSource newInstance(BratebexService service) {
        return new TvLaunchDataSource(service);
    }
}
