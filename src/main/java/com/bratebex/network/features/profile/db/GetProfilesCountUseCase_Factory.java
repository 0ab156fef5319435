/*
 * Creates GetProfilesCountUseCase instances in the db package, taking their ProfileRepository from
 * the profile package through an injected provider. The provider is read only inside get, which
 * calls it once per request and hands the result to newInstance.
 */
package com.bratebex.network.features.profile.db;

import com.bratebex.network.features.profile.ProfileRepository;

import javax.inject.Provider;

public final class GetProfilesCountUseCase_Factory implements Provider {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public GetProfilesCountUseCase_Factory(Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static GetProfilesCountUseCase_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new GetProfilesCountUseCase_Factory(profileRepositoryProvider);
  }

  public static GetProfilesCountUseCase newInstance(ProfileRepository profileRepository) {
    return new GetProfilesCountUseCase(profileRepository);
  }

  @Override
  public GetProfilesCountUseCase get() {
    // Because newInstance always uses new, two get calls never return the same object, whatever
    // the provider returns.
    return newInstance(profileRepositoryProvider.get());
  }
}
