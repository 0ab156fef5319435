/*
 * Supplies GetSportEventsCalendarDataUseCase instances from an injected SportEventsRepository
 * provider. get resolves the repository at call time and passes it to newInstance, which can also
 * be called directly when a repository is already at hand.
 */
package com.bratebex.network.features.sport.events.usecases;

import com.bratebex.network.features.sport.events.repositories.SportEventsRepository;

import javax.inject.Provider;

public final class GetSportEventsCalendarDataUseCase_Factory implements Provider {
  /**
   * Assigned once in the constructor and only read in get, so resolving the repository is deferred
   * until an instance is actually requested.
   */
  private final Provider<SportEventsRepository> sportEventsRepositoryProvider;

  public GetSportEventsCalendarDataUseCase_Factory(
      Provider<SportEventsRepository> sportEventsRepositoryProvider) {
    this.sportEventsRepositoryProvider = sportEventsRepositoryProvider;
  }

  public static GetSportEventsCalendarDataUseCase_Factory create(
      Provider<SportEventsRepository> sportEventsRepositoryProvider) {
    return new GetSportEventsCalendarDataUseCase_Factory(sportEventsRepositoryProvider);
  }

  public static GetSportEventsCalendarDataUseCase newInstance(
      SportEventsRepository sportEventsRepository) {
    return new GetSportEventsCalendarDataUseCase(sportEventsRepository);
  }

  @Override
  public GetSportEventsCalendarDataUseCase get() {
    return newInstance(sportEventsRepositoryProvider.get());
  }
}
