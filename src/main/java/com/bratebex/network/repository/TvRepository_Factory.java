/*
 * Dagger factory that builds a new TvRepository on each get(), around the TvRemoteDataSource taken
 * from its provider.
 */
package com.bratebex.network.repository;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.bratebex.network.datasource.TvRemoteDataSource;

public final class TvRepository_Factory implements Factory {
    private final Provider<TvRemoteDataSource> remoteDataSourceProvider;

    public TvRepository_Factory(Provider<TvRemoteDataSource> provider) {
        this.remoteDataSourceProvider = provider;
    }

    /**
     * Same as calling the constructor.
     */
    public static TvRepository_Factory create(Provider<TvRemoteDataSource> provider) {
        return new TvRepository_Factory(provider);
    }

    @Override
    public TvRepository get() {
        return newInstance(this.remoteDataSourceProvider.get());
    }

    /**
     * Skips the provider when the caller already has the data source.
     */
    public static TvRepository newInstance(TvRemoteDataSource tvRemoteDataSource) {
        return new TvRepository(tvRemoteDataSource);
    }
}
