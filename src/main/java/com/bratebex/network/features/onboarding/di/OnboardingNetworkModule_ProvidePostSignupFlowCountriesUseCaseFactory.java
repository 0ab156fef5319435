/*
 * Supplies a GetPostSignupFlowCountriesUseCase to Dagger by delegating to the
 * OnboardingNetworkModule held since construction. Each get() goes through the static provider
 * method, which asks the module again on every call with no caching here, and turns a null result
 * into a NullPointerException so callers never receive null.
 */
package com.bratebex.network.features.onboarding.di;

import com.bratebex.network.features.onboarding.usecases.GetPostSignupFlowCountriesUseCase;

import java.util.Objects;

import dagger.internal.Factory;

public final class OnboardingNetworkModule_ProvidePostSignupFlowCountriesUseCaseFactory implements Factory<GetPostSignupFlowCountriesUseCase> {
  private final OnboardingNetworkModule module;

  public OnboardingNetworkModule_ProvidePostSignupFlowCountriesUseCaseFactory(
      OnboardingNetworkModule module) {
    this.module = module;
  }

  @Override
  public GetPostSignupFlowCountriesUseCase get() {
    return providePostSignupFlowCountriesUseCase(module);
  }

  public static OnboardingNetworkModule_ProvidePostSignupFlowCountriesUseCaseFactory create(
      OnboardingNetworkModule module) {
    return new OnboardingNetworkModule_ProvidePostSignupFlowCountriesUseCaseFactory(module);
  }

  /**
   * Static so that code holding only a module can run the provider without building a factory; a
   * null from the module throws with the fixed message rather than passing through.
   */
  public static GetPostSignupFlowCountriesUseCase providePostSignupFlowCountriesUseCase(
      OnboardingNetworkModule instance) {
    return Objects.requireNonNull(instance.providePostSignupFlowCountriesUseCase(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
