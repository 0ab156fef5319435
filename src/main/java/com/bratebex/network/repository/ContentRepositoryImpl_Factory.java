/*
 * Dagger factory for ContentRepositoryImpl. Each get() asks its two providers for a
 * BratebexService and a ConnectivityManager and hands them to a newly constructed repository.
 */
package com.bratebex.network.repository;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.net.ConnectivityManager;

import com.bratebex.network.service.BratebexService;

public final class ContentRepositoryImpl_Factory implements Factory {
    private final Provider<ConnectivityManager> connectivityManagerProvider;
    private final Provider<BratebexService> bratebexServiceProvider;

    /**
     * The parameters come service first and connectivity manager second. The fields are declared
     * the other way round, but create and newInstance use the same order as this constructor.
     */
    public ContentRepositoryImpl_Factory(Provider<BratebexService> bratebexServiceProvider, Provider<ConnectivityManager> connectivityManagerProvider) {
        this.bratebexServiceProvider = bratebexServiceProvider;
        this.connectivityManagerProvider = connectivityManagerProvider;
    }

    public static ContentRepositoryImpl_Factory create(Provider<BratebexService> bratebexServiceProvider, Provider<ConnectivityManager> connectivityManagerProvider) {
        return new ContentRepositoryImpl_Factory(bratebexServiceProvider, connectivityManagerProvider);
    }

    @Override
    public ContentRepositoryImpl get() {
        return newInstance(this.bratebexServiceProvider.get(), this.connectivityManagerProvider.get());
    }

    /**
     * Builds the repository directly from dependencies that are already available, without
     * touching any provider.
     */
    public static ContentRepositoryImpl newInstance(BratebexService bratebexService, ConnectivityManager connectivityManager) {
        return new ContentRepositoryImpl(bratebexService, connectivityManager);
    }
}
