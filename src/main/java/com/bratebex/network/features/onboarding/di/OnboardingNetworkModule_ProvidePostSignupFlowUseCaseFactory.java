/*
 * Hands Dagger a GetPostSignupFlowFeatureFlagUseCase taken from the OnboardingNetworkModule passed
 * at construction. get() runs the static provider, which invokes the module's method on each call
 * and rejects a null result with a NullPointerException.
 */
package com.bratebex.network.features.onboarding.di;

import com.bratebex.network.features.onboarding.usecases.GetPostSignupFlowFeatureFlagUseCase;

import java.util.Objects;

import dagger.internal.Factory;

public final class OnboardingNetworkModule_ProvidePostSignupFlowUseCaseFactory implements Factory<GetPostSignupFlowFeatureFlagUseCase> {
  private final OnboardingNetworkModule module;

  public OnboardingNetworkModule_ProvidePostSignupFlowUseCaseFactory(
      OnboardingNetworkModule module) {
    this.module = module;
  }

  @Override
  public GetPostSignupFlowFeatureFlagUseCase get() {
    return providePostSignupFlowUseCase(module);
  }

  public static OnboardingNetworkModule_ProvidePostSignupFlowUseCaseFactory create(
      OnboardingNetworkModule module) {
    return new OnboardingNetworkModule_ProvidePostSignupFlowUseCaseFactory(module);
  }

  public static GetPostSignupFlowFeatureFlagUseCase providePostSignupFlowUseCase(
      OnboardingNetworkModule instance) {
    return Objects.requireNonNull(instance.providePostSignupFlowUseCase(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
