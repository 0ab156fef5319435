/*
 * Creates SportsPlayerFeedDataUseCase objects from a SportEventsRepository provider. The
 * constructor and create just store the provider, and get resolves a repository each time and
 * passes it to newInstance.
 */
package com.bratebex.network.features.sport.events.usecases;

import com.bratebex.network.features.sport.events.repositories.SportEventsRepository;

import javax.inject.Provider;

public final class SportsPlayerFeedDataUseCase_Factory implements Provider {
  private final Provider<SportEventsRepository> sportEventsRepositoryProvider;

  public SportsPlayerFeedDataUseCase_Factory(
      Provider<SportEventsRepository> sportEventsRepositoryProvider) {
    this.sportEventsRepositoryProvider = sportEventsRepositoryProvider;
  }

  public static SportsPlayerFeedDataUseCase_Factory create(
      Provider<SportEventsRepository> sportEventsRepositoryProvider) {
    return new SportsPlayerFeedDataUseCase_Factory(sportEventsRepositoryProvider);
  }

  /**
   * Usable on its own when a repository is already in hand, bypassing the provider entirely.
   */
  public static SportsPlayerFeedDataUseCase newInstance(
      SportEventsRepository sportEventsRepository) {
    return new SportsPlayerFeedDataUseCase(sportEventsRepository);
  }

  @Override
  public SportsPlayerFeedDataUseCase get() {
    // Any exception from the repository provider propagates from here unchanged, and no use case
    // is built.
    return newInstance(sportEventsRepositoryProvider.get());
  }
}
