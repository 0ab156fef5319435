/*
 * Builds GetPostSignupFlowFeatureFlagUseCase from a String supplied by a Provider. The flag is
 * read from the provider at each get(), not when the factory is created, so every new use case
 * gets whatever the provider returns at that moment.
 */
package com.bratebex.network.features.onboarding.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPostSignupFlowFeatureFlagUseCase_Factory implements Factory<GetPostSignupFlowFeatureFlagUseCase> {
  private final Provider<String> flagProvider;

  public GetPostSignupFlowFeatureFlagUseCase_Factory(Provider<String> flagProvider) {
    this.flagProvider = flagProvider;
  }

  @Override
  public GetPostSignupFlowFeatureFlagUseCase get() {
    return newInstance(flagProvider.get());
  }

  public static GetPostSignupFlowFeatureFlagUseCase_Factory create(
      Provider<String> flagProvider) {
    return new GetPostSignupFlowFeatureFlagUseCase_Factory(flagProvider);
  }

  /**
   * Builds directly from a given flag, letting callers skip the provider entirely.
   */
  public static GetPostSignupFlowFeatureFlagUseCase newInstance(String flag) {
    return new GetPostSignupFlowFeatureFlagUseCase(flag);
  }
}
