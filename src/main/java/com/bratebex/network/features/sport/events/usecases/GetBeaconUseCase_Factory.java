/*
 * Yields GetBeaconUseCase objects built on SportEventsRepository. Each get call resolves the
 * repository from the stored provider and routes it through the static newInstance. Callers that
 * already hold a repository can call newInstance directly, and create and the constructor are
 * interchangeable.
 */
package com.bratebex.network.features.sport.events.usecases;

import com.bratebex.network.features.sport.events.repositories.SportEventsRepository;

import javax.inject.Provider;

public final class GetBeaconUseCase_Factory implements Provider {
  private final Provider<SportEventsRepository> sportEventsRepositoryProvider;

  public GetBeaconUseCase_Factory(Provider<SportEventsRepository> sportEventsRepositoryProvider) {
    this.sportEventsRepositoryProvider = sportEventsRepositoryProvider;
  }

  public static GetBeaconUseCase_Factory create(
      Provider<SportEventsRepository> sportEventsRepositoryProvider) {
    return new GetBeaconUseCase_Factory(sportEventsRepositoryProvider);
  }

  public static GetBeaconUseCase newInstance(SportEventsRepository sportEventsRepository) {
    return new GetBeaconUseCase(sportEventsRepository);
  }

  @Override
  public GetBeaconUseCase get() {
    return newInstance(sportEventsRepositoryProvider.get());
  }
}
