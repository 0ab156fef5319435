/*
 * Builds SyncProfilesUseCase objects from two providers, one for ProfileRepository and one for
 * ProfileManager. The factory stores both. Each get() requests a repository and a manager, then
 * newInstance passes them to the use case constructor, yielding a new use case per call.
 */
package com.bratebex.network.features.profile;

import javax.inject.Provider;

public final class SyncProfilesUseCase_Factory implements Provider {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public SyncProfilesUseCase_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfileManager> profileManagerProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public SyncProfilesUseCase get() {
    // The repository is fetched before the manager, matching the constructor's parameter order.
    return newInstance(profileRepositoryProvider.get(), profileManagerProvider.get());
  }

  public static SyncProfilesUseCase_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new SyncProfilesUseCase_Factory(profileRepositoryProvider, profileManagerProvider);
  }

  public static SyncProfilesUseCase newInstance(ProfileRepository profileRepository,
      ProfileManager profileManager) {
    return new SyncProfilesUseCase(profileRepository, profileManager);
  }
}
