package com.bratebex.network.repository;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.bratebex.network.datasource.FailOverPersistenceDataSource;
import com.bratebex.network.datasource.TvLaunchDataSource;

/**
 * Each get() builds a new TvLaunchRepository from the launch data source and the fail-over
 * persistence data source.
 */
public final class TvLaunchRepository_Factory implements Factory {
    private final Provider<FailOverPersistenceDataSource> failOverPersistenceDataSourceProvider;
    private final Provider<TvLaunchDataSource> tvLaunchDataSourceProvider;

    /**
     * The launch source provider comes first and the fail-over one second. This order matches
     * newInstance and the repository constructor.
     */
    public TvLaunchRepository_Factory(Provider<TvLaunchDataSource> provider, Provider<FailOverPersistenceDataSource> provider2) {
        this.tvLaunchDataSourceProvider = provider;
        this.failOverPersistenceDataSourceProvider = provider2;
    }

    public static TvLaunchRepository_Factory create(Provider<TvLaunchDataSource> provider, Provider<FailOverPersistenceDataSource> provider2) {
        return new TvLaunchRepository_Factory(provider, provider2);
    }

    @Override
    public TvLaunchRepository get() {
        return newInstance(this.tvLaunchDataSourceProvider.get(), this.failOverPersistenceDataSourceProvider.get());
    }

    public static TvLaunchRepository newInstance(TvLaunchDataSource tvLaunchDataSource, FailOverPersistenceDataSource failOverPersistenceDataSource) {
        return new TvLaunchRepository(tvLaunchDataSource, failOverPersistenceDataSource);
    }
}
