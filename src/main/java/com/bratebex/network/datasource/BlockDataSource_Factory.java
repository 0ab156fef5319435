/*
 * Dagger factory that builds a new BlockDataSource on every get(), passing the BlockService its
 * provider returns at that moment. The static newInstance lets a caller that already holds a
 * BlockService build one without a Provider.
 */
package com.bratebex.network.datasource;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.bratebex.network.service.BlockService;

public final class BlockDataSource_Factory implements Factory {
    private final Provider<BlockService> serviceProvider;

    public BlockDataSource_Factory(Provider<BlockService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static BlockDataSource_Factory create(Provider<BlockService> serviceProvider) {
        return new BlockDataSource_Factory(serviceProvider);
    }

    @Override
    public BlockDataSource get() {
        return newInstance(this.serviceProvider.get());
    }

    public static BlockDataSource newInstance(BlockService service) {
        return new BlockDataSource(service);
    }
}
