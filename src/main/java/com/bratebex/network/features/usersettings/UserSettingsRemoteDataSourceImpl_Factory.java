/*
 * Provider for UserSettingsRemoteDataSourceImpl. On each get call it fetches a
 * UserSettingsService, a UserSettingsMapper and a UserSettingsPatchCreator from three providers
 * and passes them to newInstance, so every call yields a fresh data source. The static create
 * builds the factory from those providers, while newInstance takes the three objects and calls the
 * constructor directly.
 */
package com.bratebex.network.features.usersettings;

import javax.inject.Provider;

public final class UserSettingsRemoteDataSourceImpl_Factory implements Provider<UserSettingsRemoteDataSourceImpl> {
  private final Provider<UserSettingsService> userSettingsServiceProvider;

  private final Provider<UserSettingsMapper> userSettingsMapperProvider;

  private final Provider<UserSettingsPatchCreator> userSettingsPatchCreatorProvider;

  public UserSettingsRemoteDataSourceImpl_Factory(
      Provider<UserSettingsService> userSettingsServiceProvider,
      Provider<UserSettingsMapper> userSettingsMapperProvider,
      Provider<UserSettingsPatchCreator> userSettingsPatchCreatorProvider) {
    this.userSettingsServiceProvider = userSettingsServiceProvider;
    this.userSettingsMapperProvider = userSettingsMapperProvider;
    this.userSettingsPatchCreatorProvider = userSettingsPatchCreatorProvider;
  }

  @Override
  public UserSettingsRemoteDataSourceImpl get() {
    // The providers are read in service, mapper, patch creator order, which is also the
    // constructor's argument order. Each argument has a distinct type, so a reordered call would
    // not compile.
    return newInstance(userSettingsServiceProvider.get(), userSettingsMapperProvider.get(), userSettingsPatchCreatorProvider.get());
  }

  public static UserSettingsRemoteDataSourceImpl_Factory create(
      Provider<UserSettingsService> userSettingsServiceProvider,
      Provider<UserSettingsMapper> userSettingsMapperProvider,
      Provider<UserSettingsPatchCreator> userSettingsPatchCreatorProvider) {
    return new UserSettingsRemoteDataSourceImpl_Factory(userSettingsServiceProvider, userSettingsMapperProvider, userSettingsPatchCreatorProvider);
  }

  public static UserSettingsRemoteDataSourceImpl newInstance(
      UserSettingsService userSettingsService, UserSettingsMapper userSettingsMapper,
      UserSettingsPatchCreator userSettingsPatchCreator) {
    return new UserSettingsRemoteDataSourceImpl(userSettingsService, userSettingsMapper, userSettingsPatchCreator);
  }
}
