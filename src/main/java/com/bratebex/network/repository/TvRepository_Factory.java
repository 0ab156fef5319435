package com.bratebex.network.repository;

import Tc.d_2;

import Vd.a_2;

import com.bratebex.network.datasource.TvRemoteDataSource;

/**
 * Produces a fresh TvRepository per get(); the remote data source is requested from its provider
 * on each call.
 */
public final class TvRepository_Factory implements d_2 {
    private final a_2<TvRemoteDataSource> remoteDataSourceProvider;

    public TvRepository_Factory(a_2<TvRemoteDataSource> provider) {
        this.remoteDataSourceProvider = provider;
    }

    public static TvRepository_Factory create(a_2<TvRemoteDataSource> provider) {
        return new TvRepository_Factory(provider);
    }

    @Override
    public TvRepository get() {
        return newInstance(this.remoteDataSourceProvider.get());
    }

    public static TvRepository newInstance(TvRemoteDataSource tvRemoteDataSource) {
        return new TvRepository(tvRemoteDataSource);
    }
}
