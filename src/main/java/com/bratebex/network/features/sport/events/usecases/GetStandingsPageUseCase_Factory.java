/*
 * Produces GetStandingsPageUseCase objects backed by SportEventsRepository. Construction stores
 * only the repository provider; get queries it and passes the result through newInstance.
 */
package com.bratebex.network.features.sport.events.usecases;

import com.bratebex.network.features.sport.events.repositories.SportEventsRepository;

import javax.inject.Provider;

public final class GetStandingsPageUseCase_Factory implements Provider {
  private final Provider<SportEventsRepository> sportEventsRepositoryProvider;

  public GetStandingsPageUseCase_Factory(
      Provider<SportEventsRepository> sportEventsRepositoryProvider) {
    this.sportEventsRepositoryProvider = sportEventsRepositoryProvider;
  }

  public static GetStandingsPageUseCase_Factory create(
      Provider<SportEventsRepository> sportEventsRepositoryProvider) {
    return new GetStandingsPageUseCase_Factory(sportEventsRepositoryProvider);
  }

  public static GetStandingsPageUseCase newInstance(SportEventsRepository sportEventsRepository) {
    return new GetStandingsPageUseCase(sportEventsRepository);
  }

  @Override
  public GetStandingsPageUseCase get() {
    // Each call ends in new via newInstance, so returned use cases are never the same object, even
    // when the repository is shared.
    return newInstance(sportEventsRepositoryProvider.get());
  }
}
