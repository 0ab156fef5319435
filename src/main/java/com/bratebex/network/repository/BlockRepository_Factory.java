/*
 * Dagger factory that builds a BlockRepository from a BlockDataSource and a DispatcherProvider.
 * Each get() pulls both from their providers and passes them to a new repository, so this factory
 * caches no repository.
 */
package com.bratebex.network.repository;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.bratebex.network.datasource.BlockDataSource;

public final class BlockRepository_Factory implements Factory {
    private final Provider<BlockDataSource> dataSourceProvider;
    private final Provider<coroutines.DispatcherProvider> dispatcherProvider;

    public BlockRepository_Factory(Provider<BlockDataSource> dataSourceProvider, Provider<coroutines.DispatcherProvider> dispatcherProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Same as the constructor: the providers are stored here and not invoked until get().
     */
    public static BlockRepository_Factory create(Provider<BlockDataSource> dataSourceProvider, Provider<coroutines.DispatcherProvider> dispatcherProvider) {
        return new BlockRepository_Factory(dataSourceProvider, dispatcherProvider);
    }

    /**
     * Lets callers that already hold both dependencies build the repository without the providers.
     */
    public static BlockRepository newInstance(BlockDataSource blockDataSource, coroutines.DispatcherProvider coroutineDispatcher) {
        return new BlockRepository(blockDataSource, coroutineDispatcher);
    }

    @Override
    public BlockRepository get() {
        return newInstance(this.dataSourceProvider.get(), this.dispatcherProvider.get());
    }
}
