/*
 * Supplies SharedPreferences to Dagger by calling OnboardingModule.provideOnboardingPreferences
 * with a Context taken from an injected provider. The graph builds this factory through create and
 * calls get() when the preferences are needed. The static method serves callers that already hold
 * a module and a Context, and a null from the module throws NullPointerException instead of being
 * injected.
 */
package com.bratebex.network.features.onboarding.di;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingModule_ProvideOnboardingPreferencesFactory implements Factory<SharedPreferences> {
    private final OnboardingModule module;

    private final Provider<Context> applicationContextProvider;

    public OnboardingModule_ProvideOnboardingPreferencesFactory(OnboardingModule module,
            Provider<Context> applicationContextProvider) {
        this.module = module;
        this.applicationContextProvider = applicationContextProvider;
    }

    public static OnboardingModule_ProvideOnboardingPreferencesFactory create(OnboardingModule module,
            Provider<Context> applicationContextProvider) {
        return new OnboardingModule_ProvideOnboardingPreferencesFactory(module, applicationContextProvider);
    }

    public static SharedPreferences provideOnboardingPreferences(OnboardingModule instance,
            Context applicationContext) {
        return Objects.requireNonNull(instance.provideOnboardingPreferences(applicationContext), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SharedPreferences get() {
        // The Context is read from the provider on every call and nothing is kept here, so each
        // get() runs the module method again.
        return provideOnboardingPreferences(module, applicationContextProvider.get());
    }
}
