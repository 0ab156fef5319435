/*
 * Supplies LocalizationCountryRepositoryImpl objects from two dependencies: a
 * LocalizationCountryService and a mapper from a list of LocalizationCountryResponse to a list of
 * LocalizationCountryModel. get() resolves the service provider first, then the mapper provider,
 * and passes both in that order to the repository constructor through newInstance. Neither
 * provider is touched before get(), and no result is kept, so each call builds a new repository.
 */
package com.bratebex.network.features.localizationcountry.data.repositories;

import com.bratebex.network.features.localizationcountry.data.apis.LocalizationCountryService;
import com.bratebex.network.features.localizationcountry.data.responses.LocalizationCountryResponse;
import com.bratebex.network.features.localizationcountry.models.LocalizationCountryModel;

import java.util.List;

import app.function.Mapper;

import dagger.internal.Provider;

public final class LocalizationCountryRepositoryImpl_Factory implements Provider<LocalizationCountryRepositoryImpl> {
  private final Provider<LocalizationCountryService> localizationCountryApiProvider;

  /**
   * Yields the mapper that turns the whole response list into a model list; it fills the
   * repository constructor's second parameter.
   */
  private final Provider<Mapper<List<LocalizationCountryResponse>, List<LocalizationCountryModel>>> countriesConfigDataMapperProvider;

  public LocalizationCountryRepositoryImpl_Factory(
      Provider<LocalizationCountryService> localizationCountryApiProvider,
      Provider<Mapper<List<LocalizationCountryResponse>, List<LocalizationCountryModel>>> countriesConfigDataMapperProvider) {
    this.localizationCountryApiProvider = localizationCountryApiProvider;
    this.countriesConfigDataMapperProvider = countriesConfigDataMapperProvider;
  }

  @Override
  public LocalizationCountryRepositoryImpl get() {
    return newInstance(localizationCountryApiProvider.get(), countriesConfigDataMapperProvider.get());
  }

  public static LocalizationCountryRepositoryImpl_Factory create(
      Provider<LocalizationCountryService> localizationCountryApiProvider,
      Provider<Mapper<List<LocalizationCountryResponse>, List<LocalizationCountryModel>>> countriesConfigDataMapperProvider) {
    return new LocalizationCountryRepositoryImpl_Factory(localizationCountryApiProvider, countriesConfigDataMapperProvider);
  }

  /**
   * Argument order matches the constructor, service first and mapper second; the two providers
   * have different generic types, so swapping them in create or the constructor does not compile.
   */
  public static LocalizationCountryRepositoryImpl newInstance(
      LocalizationCountryService localizationCountryApi,
      Mapper<List<LocalizationCountryResponse>, List<LocalizationCountryModel>> countriesConfigDataMapper) {
    return new LocalizationCountryRepositoryImpl(localizationCountryApi, countriesConfigDataMapper);
  }
}
