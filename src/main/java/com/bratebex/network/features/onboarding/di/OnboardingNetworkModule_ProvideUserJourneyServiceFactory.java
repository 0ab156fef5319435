/*
 * Supplies UserJourneyService instances that the onboarding module builds from a Retrofit
 * instance. Construction only stores the module and the Retrofit provider. Each get() fetches
 * Retrofit from that provider and routes it through the static provideUserJourneyService, which
 * asks the module for the service and rejects null.
 */
package com.bratebex.network.features.onboarding.di;

import com.bratebex.network.features.onboarding.data.UserJourneyService;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OnboardingNetworkModule_ProvideUserJourneyServiceFactory implements Provider {
  private final OnboardingNetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public OnboardingNetworkModule_ProvideUserJourneyServiceFactory(OnboardingNetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserJourneyService get() {
    return provideUserJourneyService(module, retrofitProvider.get());
  }

  public static OnboardingNetworkModule_ProvideUserJourneyServiceFactory create(
      OnboardingNetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new OnboardingNetworkModule_ProvideUserJourneyServiceFactory(module, retrofitProvider);
  }

  public static UserJourneyService provideUserJourneyService(OnboardingNetworkModule instance,
      Retrofit retrofit) {
    UserJourneyService service = instance.provideUserJourneyService(retrofit);
    // Throws when the module returned null, so a null service never reaches the graph.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
