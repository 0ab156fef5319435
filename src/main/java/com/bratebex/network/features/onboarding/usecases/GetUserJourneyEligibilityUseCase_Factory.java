/*
 * Builds GetUserJourneyEligibilityUseCase objects for injection. The factory holds only a provider
 * of UserJourneyRepository. Every get() pulls a repository from it and passes it to newInstance,
 * which calls the use case constructor, so each call constructs a new use case object.
 */
package com.bratebex.network.features.onboarding.usecases;

import com.bratebex.network.features.onboarding.data.UserJourneyRepository;

import javax.inject.Provider;

public final class GetUserJourneyEligibilityUseCase_Factory implements Provider {
  private final Provider<UserJourneyRepository> userJourneyRepositoryProvider;

  public GetUserJourneyEligibilityUseCase_Factory(
      Provider<UserJourneyRepository> userJourneyRepositoryProvider) {
    this.userJourneyRepositoryProvider = userJourneyRepositoryProvider;
  }

  @Override
  public GetUserJourneyEligibilityUseCase get() {
    // The repository is requested at get() time, not when the factory is created.
    return newInstance(userJourneyRepositoryProvider.get());
  }

  public static GetUserJourneyEligibilityUseCase_Factory create(
      Provider<UserJourneyRepository> userJourneyRepositoryProvider) {
    return new GetUserJourneyEligibilityUseCase_Factory(userJourneyRepositoryProvider);
  }

  public static GetUserJourneyEligibilityUseCase newInstance(
      UserJourneyRepository userJourneyRepository) {
    return new GetUserJourneyEligibilityUseCase(userJourneyRepository);
  }
}
