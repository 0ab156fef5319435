package com.bratebex.network.repository;

import Tc.d_2;

import Vd.a_2;

import com.bratebex.network.datasource.BlockDataSource;

/**
 * Builds a BlockRepository from a data source and the coroutineDispatcher value. Nothing is cached
 * here, so every get() yields a new repository.
 */
public final class BlockRepository_Factory implements d_2 {
    private final a_2<BlockDataSource> dataSourceProvider;
    private final a_2<R8.a_2> dispatcherProvider;

    public BlockRepository_Factory(a_2<BlockDataSource> provider, a_2<R8.a_2> provider2) {
        this.dataSourceProvider = provider;
        this.dispatcherProvider = provider2;
    }

    public static BlockRepository_Factory create(a_2<BlockDataSource> provider, a_2<R8.a_2> provider2) {
        return new BlockRepository_Factory(provider, provider2);
    }

    /**
     * Lets callers that already hold both dependencies build the repository without providers.
     */
    public static BlockRepository newInstance(BlockDataSource blockDataSource, R8.a_2 coroutineDispatcher) {
        return new BlockRepository(blockDataSource, coroutineDispatcher);
    }

    @Override
    public BlockRepository get() {
        return newInstance(this.dataSourceProvider.get(), this.dispatcherProvider.get());
    }
}
