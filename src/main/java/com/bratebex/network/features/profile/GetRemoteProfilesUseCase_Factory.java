/*
 * Supplies GetRemoteProfilesUseCase instances through javax.inject.Provider. Nothing is resolved
 * at construction time: get asks profileRepositoryProvider for a repository when it is called and
 * wraps it in a fresh use case via newInstance.
 */
package com.bratebex.network.features.profile;

import javax.inject.Provider;

public final class GetRemoteProfilesUseCase_Factory implements Provider {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public GetRemoteProfilesUseCase_Factory(Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static GetRemoteProfilesUseCase_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new GetRemoteProfilesUseCase_Factory(profileRepositoryProvider);
  }

  /**
   * Callers that already hold a repository can use this directly and skip the provider.
   */
  public static GetRemoteProfilesUseCase newInstance(ProfileRepository profileRepository) {
    return new GetRemoteProfilesUseCase(profileRepository);
  }

  @Override
  public GetRemoteProfilesUseCase get() {
    return newInstance(profileRepositoryProvider.get());
  }
}
