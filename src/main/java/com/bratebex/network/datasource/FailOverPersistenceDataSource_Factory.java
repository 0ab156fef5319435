/*
 * Dagger factory that creates a fresh FailOverPersistenceDataSource on each get(), handing it the
 * SharedPreferences its provider returns at that call. The constructor and create only store the
 * provider, so no preferences object is obtained until get() runs.
 */
package com.bratebex.network.datasource;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.SharedPreferences;

public final class FailOverPersistenceDataSource_Factory implements Factory {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public FailOverPersistenceDataSource_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static FailOverPersistenceDataSource_Factory create(Provider<SharedPreferences> sharedPreferencesProvider) {
        return new FailOverPersistenceDataSource_Factory(sharedPreferencesProvider);
    }

    @Override
    public FailOverPersistenceDataSource get() {
        return newInstance(this.sharedPreferencesProvider.get());
    }

    /**
     * Bypasses the provider for callers that already have a SharedPreferences.
     */
    public static FailOverPersistenceDataSource newInstance(SharedPreferences preferences) {
        return new FailOverPersistenceDataSource(preferences);
    }
}
