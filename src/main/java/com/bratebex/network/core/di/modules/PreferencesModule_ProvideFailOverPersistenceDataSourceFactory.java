package com.bratebex.network.core.di.modules;

import Tc.d_2;

import Vd.a_2;

import android.content.SharedPreferences;

import com.google.android.gms.internal.measurement.d0_2;
import com.bratebex.network.datasource.FailOverPersistenceDataSource;

/**
 * Keeps no data source; each get() reads the SharedPreferences provider and calls the module
 * again.
 */
public final class PreferencesModule_ProvideFailOverPersistenceDataSourceFactory implements d_2 {
    private final PreferencesModule module;
    private final a_2<SharedPreferences> sharedPreferencesProvider;

    public PreferencesModule_ProvideFailOverPersistenceDataSourceFactory(PreferencesModule module,
            a_2<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static PreferencesModule_ProvideFailOverPersistenceDataSourceFactory create(
            PreferencesModule module,
            a_2<SharedPreferences> sharedPreferencesProvider) {
        return new PreferencesModule_ProvideFailOverPersistenceDataSourceFactory(module, sharedPreferencesProvider);
    }

    /**
     * Static path for callers that already hold SharedPreferences; get() reuses it, so d0_2.D runs
     * on both paths.
     */
    public static FailOverPersistenceDataSource provideFailOverPersistenceDataSource(
            PreferencesModule instance, SharedPreferences sharedPreferences) {
        FailOverPersistenceDataSource dataSource =
                instance.provideFailOverPersistenceDataSource(sharedPreferences);
        d0_2.D(dataSource);
        return dataSource;
    }

    @Override
    public FailOverPersistenceDataSource get() {
        // SharedPreferences is read from its provider on every call, before the module runs.
        return provideFailOverPersistenceDataSource(module, sharedPreferencesProvider.get());
    }
}
