/*
 * Dagger factory for SharedPreferences. Each get() fetches the Application from its provider and
 * asks PreferencesModule.provideSharedPreferences for the preferences, with a null check in the
 * static helper.
 */
package com.bratebex.network.core.di.modules;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;

import android.app.Application;
import android.content.SharedPreferences;

public final class PreferencesModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
    private final PreferencesModule module;
    /**
     * Read on each get() rather than at construction, so the factory can exist before this
     * provider can supply an Application.
     */
    private final Provider<Application> applicationProvider;

    public PreferencesModule_ProvideSharedPreferencesFactory(PreferencesModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static PreferencesModule_ProvideSharedPreferencesFactory create(
            PreferencesModule module,
            Provider<Application> applicationProvider) {
        return new PreferencesModule_ProvideSharedPreferencesFactory(module, applicationProvider);
    }

    /**
     * Static form used by get() as well, so any caller gets the result only after Preconditions.checkNotNullFromProvides.
     */
    public static SharedPreferences provideSharedPreferences(PreferencesModule instance,
            Application application) {
        SharedPreferences sharedPreferences =
                instance.provideSharedPreferences(application);
        // A null from provideSharedPreferences throws here instead of being returned.
        Preconditions.checkNotNullFromProvides(sharedPreferences);
        return sharedPreferences;
    }

    @Override
    public SharedPreferences get() {
        // No caching: which SharedPreferences object comes back on each call is up to the module.
        return provideSharedPreferences(module, applicationProvider.get());
    }
}
