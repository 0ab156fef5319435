/*
 * Assembles ProfileRemoteDataSource objects from four providers: a ProfileService and the
 * ProfilesInfoMapper, AvatarsInfoMapper and AddEditProfilesInfoMapper. Construction and create()
 * only store the providers. Each get() requests one instance from every provider, in the order
 * service, profiles mapper, avatars mapper, add/edit mapper. It passes them by position to
 * newInstance, which calls the data source constructor.
 */
package com.bratebex.network.features.profile;

import javax.inject.Provider;

public final class ProfileRemoteDataSource_Factory implements Provider {
  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<ProfilesInfoMapper> profilesMapperProvider;

  private final Provider<AvatarsInfoMapper> avatarsInfoMapperProvider;

  private final Provider<AddEditProfilesInfoMapper> addEditProfilesInfoMapperProvider;

  public ProfileRemoteDataSource_Factory(Provider<ProfileService> profileServiceProvider,
      Provider<ProfilesInfoMapper> profilesMapperProvider,
      Provider<AvatarsInfoMapper> avatarsInfoMapperProvider,
      Provider<AddEditProfilesInfoMapper> addEditProfilesInfoMapperProvider) {
    this.profileServiceProvider = profileServiceProvider;
    this.profilesMapperProvider = profilesMapperProvider;
    this.avatarsInfoMapperProvider = avatarsInfoMapperProvider;
    this.addEditProfilesInfoMapperProvider = addEditProfilesInfoMapperProvider;
  }

  @Override
  public ProfileRemoteDataSource get() {
    // Every get() asks each provider again, so whether data sources share the service or mappers
    // depends on the providers passed in.
    return newInstance(profileServiceProvider.get(), profilesMapperProvider.get(), avatarsInfoMapperProvider.get(), addEditProfilesInfoMapperProvider.get());
  }

  public static ProfileRemoteDataSource_Factory create(
      Provider<ProfileService> profileServiceProvider,
      Provider<ProfilesInfoMapper> profilesMapperProvider,
      Provider<AvatarsInfoMapper> avatarsInfoMapperProvider,
      Provider<AddEditProfilesInfoMapper> addEditProfilesInfoMapperProvider) {
    return new ProfileRemoteDataSource_Factory(profileServiceProvider, profilesMapperProvider, avatarsInfoMapperProvider, addEditProfilesInfoMapperProvider);
  }

  /**
   * Static path for building the data source directly from ready instances; arguments must follow
   * the constructor's parameter order.
   */
  public static ProfileRemoteDataSource newInstance(ProfileService profileService,
      ProfilesInfoMapper profilesMapper, AvatarsInfoMapper avatarsInfoMapper,
      AddEditProfilesInfoMapper addEditProfilesInfoMapper) {
    return new ProfileRemoteDataSource(profileService, profilesMapper, avatarsInfoMapper, addEditProfilesInfoMapper);
  }
}
