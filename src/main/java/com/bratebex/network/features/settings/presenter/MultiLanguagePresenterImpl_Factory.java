/*
 * Supplies MultiLanguagePresenterImpl instances from three providers: an account-country source,
 * app dispatchers and a multi-language feature-flag use case. get() takes one value from each, in
 * field order, and hands them to newInstance, which calls the presenter constructor. create() only
 * wraps the providers in a new factory. The provider references are final and fixed at
 * construction, so one factory always draws from the same three providers.
 */
package com.bratebex.network.features.settings.presenter;

import com.bratebex.network.features.usersettings.usecases.GetMultiLanguageFeatureFlagUseCase;

import dispatchers.AppDispatchers;

import locale.info.AccountCountryProvider;

import javax.inject.Provider;

public final class MultiLanguagePresenterImpl_Factory implements Provider<MultiLanguagePresenterImpl> {
  /**
   * Holds a javax.inject.Provider whose values are themselves AccountCountryProvider objects;
   * newInstance reuses this name for that inner object.
   */
  private final Provider<AccountCountryProvider> accountCountryProvider;

  private final Provider<AppDispatchers> coroutineDispatcherProvider;

  private final Provider<GetMultiLanguageFeatureFlagUseCase> getMultiLanguageFeatureFlagUseCaseProvider;

  public MultiLanguagePresenterImpl_Factory(
      Provider<AccountCountryProvider> accountCountryProvider,
      Provider<AppDispatchers> coroutineDispatcherProvider,
      Provider<GetMultiLanguageFeatureFlagUseCase> getMultiLanguageFeatureFlagUseCaseProvider) {
    this.accountCountryProvider = accountCountryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.getMultiLanguageFeatureFlagUseCaseProvider = getMultiLanguageFeatureFlagUseCaseProvider;
  }

  @Override
  public MultiLanguagePresenterImpl get() {
    // Each call asks all three providers again, so whatever they return per call decides whether
    // two presenters share dependencies.
    return newInstance(accountCountryProvider.get(), coroutineDispatcherProvider.get(), getMultiLanguageFeatureFlagUseCaseProvider.get());
  }

  public static MultiLanguagePresenterImpl_Factory create(
      Provider<AccountCountryProvider> accountCountryProvider,
      Provider<AppDispatchers> coroutineDispatcherProvider,
      Provider<GetMultiLanguageFeatureFlagUseCase> getMultiLanguageFeatureFlagUseCaseProvider) {
    return new MultiLanguagePresenterImpl_Factory(accountCountryProvider, coroutineDispatcherProvider, getMultiLanguageFeatureFlagUseCaseProvider);
  }

  public static MultiLanguagePresenterImpl newInstance(AccountCountryProvider accountCountryProvider,
      AppDispatchers coroutineDispatcherProvider,
      GetMultiLanguageFeatureFlagUseCase getMultiLanguageFeatureFlagUseCase) {
    return new MultiLanguagePresenterImpl(accountCountryProvider, coroutineDispatcherProvider, getMultiLanguageFeatureFlagUseCase);
  }
}
