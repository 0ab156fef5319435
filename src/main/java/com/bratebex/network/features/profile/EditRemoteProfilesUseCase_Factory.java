/*
 * Builds EditRemoteProfilesUseCase objects from a ProfileRepository provider. The constructor and
 * create() only store that provider. get() requests a repository on each call and hands it to
 * newInstance, which constructs a new use case every time.
 */
package com.bratebex.network.features.profile;

import javax.inject.Provider;

public final class EditRemoteProfilesUseCase_Factory implements Provider {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public EditRemoteProfilesUseCase_Factory(Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public EditRemoteProfilesUseCase get() {
    return newInstance(profileRepositoryProvider.get());
  }

  public static EditRemoteProfilesUseCase_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new EditRemoteProfilesUseCase_Factory(profileRepositoryProvider);
  }

  public static EditRemoteProfilesUseCase newInstance(ProfileRepository profileRepository) {
    return new EditRemoteProfilesUseCase(profileRepository);
  }
}
