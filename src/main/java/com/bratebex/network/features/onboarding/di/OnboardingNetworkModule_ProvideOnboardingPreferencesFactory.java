/*
 * Hands the module's onboarding SharedPreferences to the dependency graph. The constructor and
 * create() only store the module and the Application provider. Each get() call then fetches an
 * Application and passes it, with the module, to the static provideOnboardingPreferences, which
 * delegates to the module and rejects a null result.
 */
package com.bratebex.network.features.onboarding.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OnboardingNetworkModule_ProvideOnboardingPreferencesFactory implements Provider {
  private final OnboardingNetworkModule module;

  private final Provider<Application> applicationProvider;

  public OnboardingNetworkModule_ProvideOnboardingPreferencesFactory(OnboardingNetworkModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideOnboardingPreferences(module, applicationProvider.get());
  }

  public static OnboardingNetworkModule_ProvideOnboardingPreferencesFactory create(
      OnboardingNetworkModule module, Provider<Application> applicationProvider) {
    return new OnboardingNetworkModule_ProvideOnboardingPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences provideOnboardingPreferences(OnboardingNetworkModule instance,
      Application application) {
    SharedPreferences preferences = instance.provideOnboardingPreferences(application);
    // Dagger throws here when the module method returns null, so get() never yields null
    // preferences.
    Preconditions.checkNotNullFromProvides(preferences);
    return preferences;
  }
}
