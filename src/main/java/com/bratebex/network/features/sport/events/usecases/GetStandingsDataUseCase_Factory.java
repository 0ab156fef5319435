/*
 * Builds GetStandingsDataUseCase instances on request. The repository provider is captured at
 * construction, and get resolves it and delegates to newInstance, the one place that calls the use
 * case constructor.
 */
package com.bratebex.network.features.sport.events.usecases;

import com.bratebex.network.features.sport.events.repositories.SportEventsRepository;

import javax.inject.Provider;

public final class GetStandingsDataUseCase_Factory implements Provider {
  private final Provider<SportEventsRepository> sportEventsRepositoryProvider;

  public GetStandingsDataUseCase_Factory(
      Provider<SportEventsRepository> sportEventsRepositoryProvider) {
    this.sportEventsRepositoryProvider = sportEventsRepositoryProvider;
  }

  public static GetStandingsDataUseCase_Factory create(
      Provider<SportEventsRepository> sportEventsRepositoryProvider) {
    return new GetStandingsDataUseCase_Factory(sportEventsRepositoryProvider);
  }

  /**
   * Takes an already resolved repository, so it works without any provider.
   */
  public static GetStandingsDataUseCase newInstance(SportEventsRepository sportEventsRepository) {
    return new GetStandingsDataUseCase(sportEventsRepository);
  }

  @Override
  public GetStandingsDataUseCase get() {
    // Because the provider is queried on every call, a new repository per call, or a shared one,
    // follows entirely from its behavior.
    return newInstance(sportEventsRepositoryProvider.get());
  }
}
