package com.bratebex.network.core.di.modules;

import Tc.d_2;

import Vd.a_2;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.internal.measurement.d0_2;

/**
 * Each get() calls provideSharedPreferences again with the Application from its provider; this
 * factory holds no SharedPreferences.
 */
public final class PreferencesModule_ProvideSharedPreferencesFactory implements d_2 {
    private final PreferencesModule module;
    private final a_2<Application> applicationProvider;

    public PreferencesModule_ProvideSharedPreferencesFactory(PreferencesModule module,
            a_2<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static PreferencesModule_ProvideSharedPreferencesFactory create(
            PreferencesModule module,
            a_2<Application> applicationProvider) {
        return new PreferencesModule_ProvideSharedPreferencesFactory(module, applicationProvider);
    }

    /**
     * Static form used by get() as well, so any caller gets the result only after d0_2.D.
     */
    public static SharedPreferences provideSharedPreferences(PreferencesModule instance,
            Application application) {
        SharedPreferences sharedPreferences =
                instance.provideSharedPreferences(application);
        d0_2.D(sharedPreferences);
        return sharedPreferences;
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(module, applicationProvider.get());
    }
}
