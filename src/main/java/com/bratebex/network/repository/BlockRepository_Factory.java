package com.bratebex.network.repository;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.bratebex.network.datasource.BlockDataSource;

/**
 * Builds a BlockRepository from a data source and the coroutineDispatcher value. Nothing is cached
 * here, so every get() yields a new repository.
 */
public final class BlockRepository_Factory implements Factory {
    private final Provider<BlockDataSource> dataSourceProvider;
    private final Provider<coroutines.DispatcherProvider> dispatcherProvider;

    public BlockRepository_Factory(Provider<BlockDataSource> provider, Provider<coroutines.DispatcherProvider> provider2) {
        this.dataSourceProvider = provider;
        this.dispatcherProvider = provider2;
    }

    public static BlockRepository_Factory create(Provider<BlockDataSource> provider, Provider<coroutines.DispatcherProvider> provider2) {
        return new BlockRepository_Factory(provider, provider2);
    }

    /**
     * Lets callers that already hold both dependencies build the repository without providers.
     */
    public static BlockRepository newInstance(BlockDataSource blockDataSource, coroutines.DispatcherProvider coroutineDispatcher) {
        return new BlockRepository(blockDataSource, coroutineDispatcher);
    }

    @Override
    public BlockRepository get() {
        return newInstance(this.dataSourceProvider.get(), this.dispatcherProvider.get());
    }
}
