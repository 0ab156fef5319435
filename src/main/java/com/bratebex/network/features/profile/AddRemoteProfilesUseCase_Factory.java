/*
 * Builds AddRemoteProfilesUseCase objects from a ProfileRepository provider. The constructor and
 * create() only store that provider. get() requests a repository on each call and hands it to
 * newInstance, which constructs a new use case every time.
 */
package com.bratebex.network.features.profile;

import javax.inject.Provider;

public final class AddRemoteProfilesUseCase_Factory implements Provider {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public AddRemoteProfilesUseCase_Factory(Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public AddRemoteProfilesUseCase get() {
    return newInstance(profileRepositoryProvider.get());
  }

  public static AddRemoteProfilesUseCase_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new AddRemoteProfilesUseCase_Factory(profileRepositoryProvider);
  }

  public static AddRemoteProfilesUseCase newInstance(ProfileRepository profileRepository) {
    return new AddRemoteProfilesUseCase(profileRepository);
  }
}
