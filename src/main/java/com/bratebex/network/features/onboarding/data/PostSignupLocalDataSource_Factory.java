/*
 * Builds PostSignupLocalDataSource objects from an Android SharedPreferences and a Gson instance,
 * each from its own provider. get() resolves both and passes them through newInstance to the
 * constructor, preferences first. create wraps the two providers in a new factory without
 * resolving them.
 */
package com.bratebex.network.features.onboarding.data;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Provider;
public final class PostSignupLocalDataSource_Factory implements Provider {
    private final Provider<Gson> gsonProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public PostSignupLocalDataSource_Factory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override // inject.Provider
    public PostSignupLocalDataSource get() {
        // A new data source is made on every call, and nothing here caches it. The preferences
        // provider is asked before the Gson provider.
        return newInstance(this.sharedPreferencesProvider.get(), this.gsonProvider.get());
    }

    public static PostSignupLocalDataSource_Factory create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
        return new PostSignupLocalDataSource_Factory(sharedPreferencesProvider, gsonProvider);
    }

    public static PostSignupLocalDataSource newInstance(SharedPreferences sharedPreferences, Gson gson) {
        return new PostSignupLocalDataSource(sharedPreferences, gson);
    }
}
