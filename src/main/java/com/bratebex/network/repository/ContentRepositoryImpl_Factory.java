package com.bratebex.network.repository;

import Tc.d_2;

import Vd.a_2;

import android.net.ConnectivityManager;

import com.bratebex.network.service.BratebexService;

/**
 * Each get() asks both providers again and constructs a new ContentRepositoryImpl; nothing is
 * cached here.
 */
public final class ContentRepositoryImpl_Factory implements d_2 {
    private final a_2<ConnectivityManager> connectivityManagerProvider;
    private final a_2<BratebexService> bratebexServiceProvider;

    /**
     * Parameters are service first and connectivity manager second, the reverse of the field
     * order. Keep them matching the constructor.
     */
    public ContentRepositoryImpl_Factory(a_2<BratebexService> provider, a_2<ConnectivityManager> provider2) {
        this.bratebexServiceProvider = provider;
        this.connectivityManagerProvider = provider2;
    }

    public static ContentRepositoryImpl_Factory create(a_2<BratebexService> provider, a_2<ConnectivityManager> provider2) {
        return new ContentRepositoryImpl_Factory(provider, provider2);
    }

    @Override
    public ContentRepositoryImpl get() {
        return newInstance(this.bratebexServiceProvider.get(), this.connectivityManagerProvider.get());
    }

    public static ContentRepositoryImpl newInstance(BratebexService bratebexService, ConnectivityManager connectivityManager) {
        return new ContentRepositoryImpl(bratebexService, connectivityManager);
    }
}
