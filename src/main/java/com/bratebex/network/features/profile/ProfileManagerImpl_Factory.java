/*
 * Creates ProfileManagerImpl objects for injection from a ProfileRepository provider. Each get()
 * pulls a repository and builds a new manager through newInstance, and create() just wraps the
 * provider in a new factory.
 */
package com.bratebex.network.features.profile;

import javax.inject.Provider;

public final class ProfileManagerImpl_Factory implements Provider {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ProfileManagerImpl_Factory(Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public ProfileManagerImpl get() {
    return newInstance(profileRepositoryProvider.get());
  }

  public static ProfileManagerImpl_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ProfileManagerImpl_Factory(profileRepositoryProvider);
  }

  public static ProfileManagerImpl newInstance(ProfileRepository profileRepository) {
    return new ProfileManagerImpl(profileRepository);
  }
}
