/*
 * Supplies GetPostSignupFlowFeatureFlagUseCase to Dagger through
 * OnboardingModule.providePostSignupFlowUseCase. The static helper keeps the module method's name,
 * though the type it returns is the feature-flag use case. No other dependency is needed, and a
 * null result throws NullPointerException.
 */
package com.bratebex.network.features.onboarding.di;

import com.bratebex.network.features.onboarding.usecases.GetPostSignupFlowFeatureFlagUseCase;

import java.util.Objects;

import dagger.internal.Factory;

public final class OnboardingModule_ProvidePostSignupFlowUseCaseFactory implements Factory<GetPostSignupFlowFeatureFlagUseCase> {
    private final OnboardingModule module;

    public OnboardingModule_ProvidePostSignupFlowUseCaseFactory(OnboardingModule module) {
        this.module = module;
    }

    public static OnboardingModule_ProvidePostSignupFlowUseCaseFactory create(OnboardingModule module) {
        return new OnboardingModule_ProvidePostSignupFlowUseCaseFactory(module);
    }

    public static GetPostSignupFlowFeatureFlagUseCase providePostSignupFlowUseCase(
            OnboardingModule instance) {
        return Objects.requireNonNull(instance.providePostSignupFlowUseCase(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetPostSignupFlowFeatureFlagUseCase get() {
        // No caching here: each get() runs the module method again.
        return providePostSignupFlowUseCase(module);
    }
}
