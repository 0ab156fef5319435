/*
 * Provider for GetUserSettingsUseCase. Each get call reads all five providers and passes their
 * values to newInstance, which calls the constructor, so no instance is reused. The repository,
 * AccessTokenProvider, CountryInfo, CountryLanguageLookup and AccountCountryProvider keep one
 * fixed order through the constructor, create, get and newInstance.
 */
package com.bratebex.network.features.usersettings.usecases;

import com.bratebex.network.features.usersettings.UserSettingsRepository;

import javax.inject.Provider;
import auth.AccessTokenProvider;
import locale.info.AccountCountryProvider;
import locale.info.CountryInfo;
import locale.info.CountryLanguageLookup;

public final class GetUserSettingsUseCase_Factory implements Provider<GetUserSettingsUseCase> {
  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  private final Provider<AccessTokenProvider> accessTokenProvider;

  /**
   * Holds the CountryInfo provider; get passes its value as the third argument to newInstance.
   */
  private final Provider<CountryInfo> userIdProvider;

  /**
   * Holds the CountryLanguageLookup provider, which is read fourth in get.
   */
  private final Provider<CountryLanguageLookup> localeProvider;

  private final Provider<AccountCountryProvider> accountCountryProvider;

  public GetUserSettingsUseCase_Factory(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<AccessTokenProvider> accessTokenProvider, Provider<CountryInfo> userIdProvider,
      Provider<CountryLanguageLookup> localeProvider,
      Provider<AccountCountryProvider> accountCountryProvider) {
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.accessTokenProvider = accessTokenProvider;
    this.userIdProvider = userIdProvider;
    this.localeProvider = localeProvider;
    this.accountCountryProvider = accountCountryProvider;
  }

  @Override
  public GetUserSettingsUseCase get() {
    // All five provider calls finish before construction, so an exception from any provider
    // propagates and no use case is built.
    return newInstance(userSettingsRepositoryProvider.get(), accessTokenProvider.get(), userIdProvider.get(), localeProvider.get(), accountCountryProvider.get());
  }

  public static GetUserSettingsUseCase_Factory create(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<AccessTokenProvider> accessTokenProvider, Provider<CountryInfo> userIdProvider,
      Provider<CountryLanguageLookup> localeProvider,
      Provider<AccountCountryProvider> accountCountryProvider) {
    return new GetUserSettingsUseCase_Factory(userSettingsRepositoryProvider, accessTokenProvider, userIdProvider, localeProvider, accountCountryProvider);
  }

  /**
   * The parameter names mirror the fields, so userIdProvider and localeProvider here are a
   * CountryInfo value and a CountryLanguageLookup value, not providers.
   */
  public static GetUserSettingsUseCase newInstance(
      UserSettingsRepository userSettingsRepository, AccessTokenProvider accessTokenProvider,
      CountryInfo userIdProvider, CountryLanguageLookup localeProvider,
      AccountCountryProvider accountCountryProvider) {
    return new GetUserSettingsUseCase(userSettingsRepository, accessTokenProvider, userIdProvider, localeProvider, accountCountryProvider);
  }
}
