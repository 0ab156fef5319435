/*
 * Builds GetRemoteAvatarsUseCase objects on demand from a Provider of ProfileRepository. The
 * constructor and create only store that provider, and each get call resolves a repository and
 * passes it through newInstance, so every call yields a new use case.
 */
package com.bratebex.network.features.profile;

import javax.inject.Provider;

public final class GetRemoteAvatarsUseCase_Factory implements Provider {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public GetRemoteAvatarsUseCase_Factory(Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static GetRemoteAvatarsUseCase_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new GetRemoteAvatarsUseCase_Factory(profileRepositoryProvider);
  }

  public static GetRemoteAvatarsUseCase newInstance(ProfileRepository profileRepository) {
    return new GetRemoteAvatarsUseCase(profileRepository);
  }

  @Override
  public GetRemoteAvatarsUseCase get() {
    return newInstance(profileRepositoryProvider.get());
  }
}
