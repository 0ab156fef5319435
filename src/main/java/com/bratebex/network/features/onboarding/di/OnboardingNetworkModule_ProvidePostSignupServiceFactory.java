/*
 * Supplies PostSignupService instances that the onboarding module builds from a Retrofit instance.
 * Construction only stores the module and the Retrofit provider. Each get() fetches Retrofit from
 * that provider and routes it through the static providePostSignupService, which asks the module
 * for the service and rejects null.
 */
package com.bratebex.network.features.onboarding.di;

import com.bratebex.network.features.onboarding.data.PostSignupService;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OnboardingNetworkModule_ProvidePostSignupServiceFactory implements Provider {
  private final OnboardingNetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public OnboardingNetworkModule_ProvidePostSignupServiceFactory(OnboardingNetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PostSignupService get() {
    return providePostSignupService(module, retrofitProvider.get());
  }

  public static OnboardingNetworkModule_ProvidePostSignupServiceFactory create(
      OnboardingNetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new OnboardingNetworkModule_ProvidePostSignupServiceFactory(module, retrofitProvider);
  }

  public static PostSignupService providePostSignupService(OnboardingNetworkModule instance,
      Retrofit retrofit) {
    PostSignupService service = instance.providePostSignupService(retrofit);
    // Throws when the module returned null, so a null service never reaches the graph.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
