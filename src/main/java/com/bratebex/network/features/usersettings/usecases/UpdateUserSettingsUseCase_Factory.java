/*
 * Provider for UpdateUserSettingsUseCase, taking the same five dependencies in the same order as
 * the GetUserSettingsUseCase factory in this package. Each get call reads the repository,
 * access-token, CountryInfo, CountryLanguageLookup and account-country providers and hands their
 * values to newInstance, which builds a fresh use case.
 */
package com.bratebex.network.features.usersettings.usecases;

import com.bratebex.network.features.usersettings.UserSettingsRepository;

import javax.inject.Provider;
import auth.AccessTokenProvider;
import locale.info.AccountCountryProvider;
import locale.info.CountryInfo;
import locale.info.CountryLanguageLookup;

public final class UpdateUserSettingsUseCase_Factory implements Provider<UpdateUserSettingsUseCase> {
  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  private final Provider<AccessTokenProvider> accessTokenProvider;

  /**
   * Supplies a CountryInfo, whose value becomes the third constructor argument.
   */
  private final Provider<CountryInfo> userIdProvider;

  /**
   * Supplies a CountryLanguageLookup, passed fourth.
   */
  private final Provider<CountryLanguageLookup> localeProvider;

  private final Provider<AccountCountryProvider> accountCountryProvider;

  public UpdateUserSettingsUseCase_Factory(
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
  public UpdateUserSettingsUseCase get() {
    // Every call re-reads all five providers, so nothing is cached between use cases. An exception
    // from any provider propagates before the constructor runs.
    return newInstance(userSettingsRepositoryProvider.get(), accessTokenProvider.get(), userIdProvider.get(), localeProvider.get(), accountCountryProvider.get());
  }

  public static UpdateUserSettingsUseCase_Factory create(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<AccessTokenProvider> accessTokenProvider, Provider<CountryInfo> userIdProvider,
      Provider<CountryLanguageLookup> localeProvider,
      Provider<AccountCountryProvider> accountCountryProvider) {
    // This only stores the providers; none of them is read until get is called.
    return new UpdateUserSettingsUseCase_Factory(userSettingsRepositoryProvider, accessTokenProvider, userIdProvider, localeProvider, accountCountryProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the five objects.
   */
  public static UpdateUserSettingsUseCase newInstance(
      UserSettingsRepository userSettingsRepository, AccessTokenProvider accessTokenProvider,
      CountryInfo userIdProvider, CountryLanguageLookup localeProvider,
      AccountCountryProvider accountCountryProvider) {
    return new UpdateUserSettingsUseCase(userSettingsRepository, accessTokenProvider, userIdProvider, localeProvider, accountCountryProvider);
  }
}
