/*
 * Dagger provider that turns a SharedPreferences provider into a new SharedPrefsCookiePersistor on
 * each get, calling the preferences provider at that moment.
 */
package com.bratebex.network.features.cookie;

import android.content.SharedPreferences;

import dagger.internal.Provider;

public final class SharedPrefsCookiePersistor_Factory implements Provider {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public SharedPrefsCookiePersistor_Factory(
            Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static SharedPrefsCookiePersistor_Factory create(
            Provider<SharedPreferences> sharedPreferencesProvider) {
        return new SharedPrefsCookiePersistor_Factory(sharedPreferencesProvider);
    }

    public static SharedPrefsCookiePersistor newInstance(SharedPreferences sharedPreferences) {
        return new SharedPrefsCookiePersistor(sharedPreferences);
    }

    @Override
    public SharedPrefsCookiePersistor get() {
        // The preferences are resolved here, not in the constructor or in create, so building this
        // factory never touches SharedPreferences.
        return newInstance(sharedPreferencesProvider.get());
    }
}
