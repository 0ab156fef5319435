/*
 * Supplies a UserJourneyService to Dagger by handing a Retrofit instance from an injected provider
 * to OnboardingModule.provideUserJourneyService. The constructor and create only store their
 * arguments. The work starts in get(), which resolves Retrofit and then calls the static method,
 * so a caller that already holds a Retrofit can call that method directly.
 */
package com.bratebex.network.features.onboarding.di;

import com.bratebex.network.features.onboarding.data.UserJourneyService;

import java.util.Objects;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OnboardingModule_ProvideUserJourneyServiceFactory implements Factory<UserJourneyService> {
    private final OnboardingModule module;

    private final Provider<Retrofit> retrofitProvider;

    public OnboardingModule_ProvideUserJourneyServiceFactory(OnboardingModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static OnboardingModule_ProvideUserJourneyServiceFactory create(OnboardingModule module,
            Provider<Retrofit> retrofitProvider) {
        return new OnboardingModule_ProvideUserJourneyServiceFactory(module, retrofitProvider);
    }

    public static UserJourneyService provideUserJourneyService(OnboardingModule instance,
            Retrofit retrofit) {
        // A null service from the module throws NullPointerException here rather than reaching an
        // injection site.
        return Objects.requireNonNull(instance.provideUserJourneyService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserJourneyService get() {
        return provideUserJourneyService(module, retrofitProvider.get());
    }
}
