/*
 * Dagger factory for FailOverPersistenceDataSource. Its get() takes SharedPreferences from its
 * provider and passes them to PreferencesModule.provideFailOverPersistenceDataSource through the
 * static method, which rejects null. Nothing is kept between calls, so each get() repeats the
 * module call.
 */
package com.bratebex.network.core.di.modules;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;

import android.content.SharedPreferences;

import com.bratebex.network.datasource.FailOverPersistenceDataSource;

public final class PreferencesModule_ProvideFailOverPersistenceDataSourceFactory implements Factory<FailOverPersistenceDataSource> {
    private final PreferencesModule module;
    /**
     * Fetched only inside get(), so constructing this factory reads no preferences.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public PreferencesModule_ProvideFailOverPersistenceDataSourceFactory(PreferencesModule module,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static PreferencesModule_ProvideFailOverPersistenceDataSourceFactory create(
            PreferencesModule module,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        return new PreferencesModule_ProvideFailOverPersistenceDataSourceFactory(module, sharedPreferencesProvider);
    }

    /**
     * Static path for callers that already hold SharedPreferences; get() reuses it, so Preconditions.checkNotNullFromProvides runs
     * on both paths.
     */
    public static FailOverPersistenceDataSource provideFailOverPersistenceDataSource(
            PreferencesModule instance, SharedPreferences sharedPreferences) {
        FailOverPersistenceDataSource dataSource =
                instance.provideFailOverPersistenceDataSource(sharedPreferences);
        // Throws if the module returned null, so the value get() hands back is never null.
        Preconditions.checkNotNullFromProvides(dataSource);
        return dataSource;
    }

    @Override
    public FailOverPersistenceDataSource get() {
        // SharedPreferences are obtained first; if that provider throws, the module is not called.
        return provideFailOverPersistenceDataSource(module, sharedPreferencesProvider.get());
    }
}
