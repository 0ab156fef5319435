/*
 * Provides GetDriverProfileDataUseCase instances that depend on a single SportEventsRepository.
 * The constructor stores the repository provider, and get resolves it lazily on each call.
 */
package com.bratebex.network.features.sport.events.usecases;

import com.bratebex.network.features.sport.events.repositories.SportEventsRepository;

import javax.inject.Provider;

public final class GetDriverProfileDataUseCase_Factory implements Provider {
  private final Provider<SportEventsRepository> sportEventsRepositoryProvider;

  public GetDriverProfileDataUseCase_Factory(
      Provider<SportEventsRepository> sportEventsRepositoryProvider) {
    this.sportEventsRepositoryProvider = sportEventsRepositoryProvider;
  }

  public static GetDriverProfileDataUseCase_Factory create(
      Provider<SportEventsRepository> sportEventsRepositoryProvider) {
    return new GetDriverProfileDataUseCase_Factory(sportEventsRepositoryProvider);
  }

  public static GetDriverProfileDataUseCase newInstance(
      SportEventsRepository sportEventsRepository) {
    return new GetDriverProfileDataUseCase(sportEventsRepository);
  }

  @Override
  public GetDriverProfileDataUseCase get() {
    // Every call constructs a new use case through newInstance. Whether successive use cases share
    // one repository is decided by sportEventsRepositoryProvider, not here.
    return newInstance(sportEventsRepositoryProvider.get());
  }
}
