/*
 * Produces UpdateProfilesDatabaseUseCase objects backed by a ProfileManager rather than a
 * repository. Each get call pulls a manager from the stored provider, and newInstance builds the
 * use case around it; create is a static shorthand for the constructor.
 */
package com.bratebex.network.features.profile;

import javax.inject.Provider;

public final class UpdateProfilesDatabaseUseCase_Factory implements Provider {
  private final Provider<ProfileManager> profileManagerProvider;

  public UpdateProfilesDatabaseUseCase_Factory(Provider<ProfileManager> profileManagerProvider) {
    // Stored without a check, so a null provider fails with NullPointerException only once get
    // runs.
    this.profileManagerProvider = profileManagerProvider;
  }

  public static UpdateProfilesDatabaseUseCase_Factory create(
      Provider<ProfileManager> profileManagerProvider) {
    return new UpdateProfilesDatabaseUseCase_Factory(profileManagerProvider);
  }

  public static UpdateProfilesDatabaseUseCase newInstance(ProfileManager profileManager) {
    return new UpdateProfilesDatabaseUseCase(profileManager);
  }

  @Override
  public UpdateProfilesDatabaseUseCase get() {
    return newInstance(profileManagerProvider.get());
  }
}
