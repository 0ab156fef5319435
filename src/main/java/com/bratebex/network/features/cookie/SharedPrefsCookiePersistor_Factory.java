package com.bratebex.network.features.cookie;

import android.content.SharedPreferences;

import mi.d_2;

public final class SharedPrefsCookiePersistor_Factory implements d_2 {
    private final d_2<SharedPreferences> sharedPreferencesProvider;

    public SharedPrefsCookiePersistor_Factory(
            d_2<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static SharedPrefsCookiePersistor_Factory create(
            d_2<SharedPreferences> sharedPreferencesProvider) {
        return new SharedPrefsCookiePersistor_Factory(sharedPreferencesProvider);
    }

    public static SharedPrefsCookiePersistor newInstance(SharedPreferences sharedPreferences) {
        return new SharedPrefsCookiePersistor(sharedPreferences);
    }

    @Override
    public SharedPrefsCookiePersistor get() {
        // SharedPreferences is taken from the provider on each call, so every get builds a new
        // persistor around whatever instance the provider returns.
        return newInstance(sharedPreferencesProvider.get());
    }
}
