/*
 * Hands out GetSpecificSportEventPageUseCase objects wired to a SportEventsRepository. The stored
 * provider is not touched until get, which fetches a repository and lets newInstance build the use
 * case.
 */
package com.bratebex.network.features.sport.events.usecases;

import com.bratebex.network.features.sport.events.repositories.SportEventsRepository;

import javax.inject.Provider;

public final class GetSpecificSportEventPageUseCase_Factory implements Provider {
  private final Provider<SportEventsRepository> sportEventsRepositoryProvider;

  public GetSpecificSportEventPageUseCase_Factory(
      Provider<SportEventsRepository> sportEventsRepositoryProvider) {
    this.sportEventsRepositoryProvider = sportEventsRepositoryProvider;
  }

  /**
   * Equivalent to calling the constructor; no validation or caching happens here.
   */
  public static GetSpecificSportEventPageUseCase_Factory create(
      Provider<SportEventsRepository> sportEventsRepositoryProvider) {
    return new GetSpecificSportEventPageUseCase_Factory(sportEventsRepositoryProvider);
  }

  public static GetSpecificSportEventPageUseCase newInstance(
      SportEventsRepository sportEventsRepository) {
    return new GetSpecificSportEventPageUseCase(sportEventsRepository);
  }

  @Override
  public GetSpecificSportEventPageUseCase get() {
    // A fresh use case is built on each call, so callers needing one shared instance must keep it
    // themselves.
    return newInstance(sportEventsRepositoryProvider.get());
  }
}
