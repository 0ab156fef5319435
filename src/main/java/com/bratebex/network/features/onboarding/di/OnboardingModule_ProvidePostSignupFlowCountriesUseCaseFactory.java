/*
 * Supplies GetPostSignupFlowCountriesUseCase to Dagger by calling
 * OnboardingModule.providePostSignupFlowCountriesUseCase, which takes no arguments, so the factory
 * holds only the module. get() and the static method share one path, and a null from the module
 * throws NullPointerException instead of being injected.
 */
package com.bratebex.network.features.onboarding.di;

import com.bratebex.network.features.onboarding.usecases.GetPostSignupFlowCountriesUseCase;

import java.util.Objects;

import dagger.internal.Factory;

public final class OnboardingModule_ProvidePostSignupFlowCountriesUseCaseFactory implements Factory<GetPostSignupFlowCountriesUseCase> {
    private final OnboardingModule module;

    public OnboardingModule_ProvidePostSignupFlowCountriesUseCaseFactory(OnboardingModule module) {
        this.module = module;
    }

    public static OnboardingModule_ProvidePostSignupFlowCountriesUseCaseFactory create(OnboardingModule module) {
        return new OnboardingModule_ProvidePostSignupFlowCountriesUseCaseFactory(module);
    }

    public static GetPostSignupFlowCountriesUseCase providePostSignupFlowCountriesUseCase(
            OnboardingModule instance) {
        // This factory keeps no instance, so any reuse of the use case depends on the module or on
        // scoping outside it.
        return Objects.requireNonNull(instance.providePostSignupFlowCountriesUseCase(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetPostSignupFlowCountriesUseCase get() {
        return providePostSignupFlowCountriesUseCase(module);
    }
}
