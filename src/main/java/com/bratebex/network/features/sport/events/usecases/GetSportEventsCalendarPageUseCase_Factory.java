/*
 * Creates GetSportEventsCalendarPageUseCase objects around a SportEventsRepository. The provider
 * passed to the constructor or create is stored as is, and each get call resolves it and forwards
 * the repository to newInstance.
 */
package com.bratebex.network.features.sport.events.usecases;

import com.bratebex.network.features.sport.events.repositories.SportEventsRepository;

import javax.inject.Provider;

public final class GetSportEventsCalendarPageUseCase_Factory implements Provider {
  private final Provider<SportEventsRepository> sportEventsRepositoryProvider;

  public GetSportEventsCalendarPageUseCase_Factory(
      Provider<SportEventsRepository> sportEventsRepositoryProvider) {
    this.sportEventsRepositoryProvider = sportEventsRepositoryProvider;
  }

  public static GetSportEventsCalendarPageUseCase_Factory create(
      Provider<SportEventsRepository> sportEventsRepositoryProvider) {
    return new GetSportEventsCalendarPageUseCase_Factory(sportEventsRepositoryProvider);
  }

  public static GetSportEventsCalendarPageUseCase newInstance(
      SportEventsRepository sportEventsRepository) {
    return new GetSportEventsCalendarPageUseCase(sportEventsRepository);
  }

  @Override
  public GetSportEventsCalendarPageUseCase get() {
    // A null provider surfaces here as NullPointerException rather than at construction. Each
    // successful call returns a distinct use case.
    return newInstance(sportEventsRepositoryProvider.get());
  }
}
