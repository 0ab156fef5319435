/*
 * Turns LocalizationCountryDataModule.provideConfigApi into a provider of
 * LocalizationCountryService. get() takes a Retrofit from retrofitProvider and hands it, with the
 * stored module, to the static provideConfigApi, which calls the module and throws if it returned
 * null. Each get() repeats the module call, since this class stores no service.
 */
package com.bratebex.network.features.localizationcountry.di;

import com.bratebex.network.features.localizationcountry.data.apis.LocalizationCountryService;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalizationCountryDataModule_ProvideConfigApiFactory implements Provider<LocalizationCountryService> {
  private final LocalizationCountryDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LocalizationCountryDataModule_ProvideConfigApiFactory(
      LocalizationCountryDataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LocalizationCountryService get() {
    return provideConfigApi(module, retrofitProvider.get());
  }

  public static LocalizationCountryDataModule_ProvideConfigApiFactory create(
      LocalizationCountryDataModule module, Provider<Retrofit> retrofitProvider) {
    return new LocalizationCountryDataModule_ProvideConfigApiFactory(module, retrofitProvider);
  }

  public static LocalizationCountryService provideConfigApi(LocalizationCountryDataModule instance,
      Retrofit retrofit) {
    // The module's result is returned unchanged once it is known to be non-null; a null result
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigApi(retrofit));
  }
}
