/*
 * Supplies a PostSignupService to Dagger by passing a Retrofit instance from an injected provider
 * to OnboardingModule.providePostSignupService. The provider is read only inside get(), so
 * Retrofit is resolved when the service is requested, not when the factory is built through
 * create.
 */
package com.bratebex.network.features.onboarding.di;

import com.bratebex.network.features.onboarding.data.PostSignupService;

import java.util.Objects;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OnboardingModule_ProvidePostSignupServiceFactory implements Factory<PostSignupService> {
    private final OnboardingModule module;

    private final Provider<Retrofit> retrofitProvider;

    public OnboardingModule_ProvidePostSignupServiceFactory(OnboardingModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static OnboardingModule_ProvidePostSignupServiceFactory create(OnboardingModule module,
            Provider<Retrofit> retrofitProvider) {
        return new OnboardingModule_ProvidePostSignupServiceFactory(module, retrofitProvider);
    }

    public static PostSignupService providePostSignupService(OnboardingModule instance,
            Retrofit retrofit) {
        // Objects.requireNonNull turns a null service from the module into a NullPointerException
        // that carries this message.
        return Objects.requireNonNull(instance.providePostSignupService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PostSignupService get() {
        return providePostSignupService(module, retrofitProvider.get());
    }
}
