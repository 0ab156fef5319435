/*
 * Builds DeleteRemoteProfilesUseCase objects from a ProfileRepository provider. The constructor
 * and create() only store that provider. get() requests a repository on each call and hands it to
 * newInstance, which constructs a new use case every time.
 */
package com.bratebex.network.features.profile;

import javax.inject.Provider;

public final class DeleteRemoteProfilesUseCase_Factory implements Provider {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public DeleteRemoteProfilesUseCase_Factory(
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public DeleteRemoteProfilesUseCase get() {
    return newInstance(profileRepositoryProvider.get());
  }

  public static DeleteRemoteProfilesUseCase_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new DeleteRemoteProfilesUseCase_Factory(profileRepositoryProvider);
  }

  public static DeleteRemoteProfilesUseCase newInstance(ProfileRepository profileRepository) {
    return new DeleteRemoteProfilesUseCase(profileRepository);
  }
}
