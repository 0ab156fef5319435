/*
 * Supplies GetTeamProfileDataUseCase instances wired to a SportEventsRepository. The provider is
 * kept unresolved until get, which fetches a repository and hands it to newInstance to build the
 * use case.
 */
package com.bratebex.network.features.sport.events.usecases;

import com.bratebex.network.features.sport.events.repositories.SportEventsRepository;

import javax.inject.Provider;

public final class GetTeamProfileDataUseCase_Factory implements Provider {
  private final Provider<SportEventsRepository> sportEventsRepositoryProvider;

  public GetTeamProfileDataUseCase_Factory(
      Provider<SportEventsRepository> sportEventsRepositoryProvider) {
    this.sportEventsRepositoryProvider = sportEventsRepositoryProvider;
  }

  /**
   * The static form and the public constructor produce equivalent factories; neither checks its
   * argument.
   */
  public static GetTeamProfileDataUseCase_Factory create(
      Provider<SportEventsRepository> sportEventsRepositoryProvider) {
    return new GetTeamProfileDataUseCase_Factory(sportEventsRepositoryProvider);
  }

  public static GetTeamProfileDataUseCase newInstance(SportEventsRepository sportEventsRepository) {
    return new GetTeamProfileDataUseCase(sportEventsRepository);
  }

  @Override
  public GetTeamProfileDataUseCase get() {
    // One repository lookup happens per call, followed by one new use case.
    return newInstance(sportEventsRepositoryProvider.get());
  }
}
