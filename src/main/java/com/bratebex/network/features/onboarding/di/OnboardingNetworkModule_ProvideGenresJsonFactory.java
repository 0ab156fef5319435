/*
 * Supplies the genres String by delegating to OnboardingNetworkModule.provideGenresJson with an
 * Application taken from a provider. The module object is held directly rather than through a
 * provider, so every get call uses the same module while the provider is asked for an Application
 * each time.
 */
package com.bratebex.network.features.onboarding.di;

import android.app.Application;

import javax.inject.Provider;

public final class OnboardingNetworkModule_ProvideGenresJsonFactory implements Provider {
    private final Provider<Application> applicationProvider;
    private final OnboardingNetworkModule module;

    public OnboardingNetworkModule_ProvideGenresJsonFactory(OnboardingNetworkModule onboardingNetworkModule, Provider<Application> applicationProvider) {
        this.module = onboardingNetworkModule;
        this.applicationProvider = applicationProvider;
    }

    public static OnboardingNetworkModule_ProvideGenresJsonFactory create(OnboardingNetworkModule onboardingNetworkModule, Provider<Application> applicationProvider) {
        return new OnboardingNetworkModule_ProvideGenresJsonFactory(onboardingNetworkModule, applicationProvider);
    }

    /**
     * Static form of the same call, for when the module and the Application are already at hand.
     */
    public static String provideGenresJson(OnboardingNetworkModule onboardingNetworkModule, Application application) {
        return onboardingNetworkModule.provideGenresJson(application);
    }

    @Override
    public String get() {
        return provideGenresJson(this.module, this.applicationProvider.get());
    }
}
