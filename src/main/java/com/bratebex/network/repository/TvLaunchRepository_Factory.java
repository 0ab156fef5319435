/*
 * Dagger factory for TvLaunchRepository, which needs a TvLaunchDataSource and a
 * FailOverPersistenceDataSource. Each get() fetches both from their providers and constructs a
 * fresh repository, so no instance is kept between calls.
 */
package com.bratebex.network.repository;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.bratebex.network.datasource.FailOverPersistenceDataSource;
import com.bratebex.network.datasource.TvLaunchDataSource;

public final class TvLaunchRepository_Factory implements Factory {
    private final Provider<FailOverPersistenceDataSource> failOverPersistenceDataSourceProvider;
    private final Provider<TvLaunchDataSource> tvLaunchDataSourceProvider;

    /**
     * The constructor, create, get and newInstance all take the launch source first and the
     * fail-over source second. The field declarations list them in the opposite order, which has
     * no effect.
     */
    public TvLaunchRepository_Factory(Provider<TvLaunchDataSource> tvLaunchDataSourceProvider, Provider<FailOverPersistenceDataSource> failOverPersistenceDataSourceProvider) {
        this.tvLaunchDataSourceProvider = tvLaunchDataSourceProvider;
        this.failOverPersistenceDataSourceProvider = failOverPersistenceDataSourceProvider;
    }

    public static TvLaunchRepository_Factory create(Provider<TvLaunchDataSource> tvLaunchDataSourceProvider, Provider<FailOverPersistenceDataSource> failOverPersistenceDataSourceProvider) {
        return new TvLaunchRepository_Factory(tvLaunchDataSourceProvider, failOverPersistenceDataSourceProvider);
    }

    @Override
    public TvLaunchRepository get() {
        return newInstance(this.tvLaunchDataSourceProvider.get(), this.failOverPersistenceDataSourceProvider.get());
    }

    /**
     * Builds the repository from sources the caller has already obtained.
     */
    public static TvLaunchRepository newInstance(TvLaunchDataSource tvLaunchDataSource, FailOverPersistenceDataSource failOverPersistenceDataSource) {
        return new TvLaunchRepository(tvLaunchDataSource, failOverPersistenceDataSource);
    }
}
