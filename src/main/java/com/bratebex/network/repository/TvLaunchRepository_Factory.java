package com.bratebex.network.repository;

import Tc.d_2;

import Vd.a_2;

import com.bratebex.network.datasource.FailOverPersistenceDataSource;
import com.bratebex.network.datasource.TvLaunchDataSource;

/**
 * Each get() builds a new TvLaunchRepository from the launch data source and the fail-over
 * persistence data source.
 */
public final class TvLaunchRepository_Factory implements d_2 {
    private final a_2<FailOverPersistenceDataSource> failOverPersistenceDataSourceProvider;
    private final a_2<TvLaunchDataSource> tvLaunchDataSourceProvider;

    /**
     * The launch source provider comes first and the fail-over one second. This order matches
     * newInstance and the repository constructor.
     */
    public TvLaunchRepository_Factory(a_2<TvLaunchDataSource> provider, a_2<FailOverPersistenceDataSource> provider2) {
        this.tvLaunchDataSourceProvider = provider;
        this.failOverPersistenceDataSourceProvider = provider2;
    }

    public static TvLaunchRepository_Factory create(a_2<TvLaunchDataSource> provider, a_2<FailOverPersistenceDataSource> provider2) {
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
