/*
 * Serves LocalizationCountryRepository through
 * LocalizationCountryDataModule.provideConfigRepository rather than through a constructor. get()
 * resolves the service provider, then the mapper provider, and passes module, service and mapper
 * to the static provideConfigRepository, which forwards the last two to the module method and
 * rejects a null result. The factory holds only the module and the two providers, so every get()
 * returns whatever the module builds for that call.
 */
package com.bratebex.network.features.localizationcountry.di;

import com.bratebex.network.features.localizationcountry.data.apis.LocalizationCountryService;
import com.bratebex.network.features.localizationcountry.data.repositories.LocalizationCountryRepository;
import com.bratebex.network.features.localizationcountry.data.responses.LocalizationCountryResponse;
import com.bratebex.network.features.localizationcountry.models.LocalizationCountryModel;

import java.util.List;

import app.function.Mapper;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalizationCountryDataModule_ProvideConfigRepositoryFactory implements Provider<LocalizationCountryRepository> {
  private final LocalizationCountryDataModule module;

  private final Provider<LocalizationCountryService> localizationCountryApiProvider;

  /**
   * Supplies the list-to-list mapper from LocalizationCountryResponse to LocalizationCountryModel
   * that the module method takes as its second argument.
   */
  private final Provider<Mapper<List<LocalizationCountryResponse>, List<LocalizationCountryModel>>> countriesConfigMapperProvider;

  public LocalizationCountryDataModule_ProvideConfigRepositoryFactory(
      LocalizationCountryDataModule module,
      Provider<LocalizationCountryService> localizationCountryApiProvider,
      Provider<Mapper<List<LocalizationCountryResponse>, List<LocalizationCountryModel>>> countriesConfigMapperProvider) {
    this.module = module;
    this.localizationCountryApiProvider = localizationCountryApiProvider;
    this.countriesConfigMapperProvider = countriesConfigMapperProvider;
  }

  @Override
  public LocalizationCountryRepository get() {
    // Java evaluates arguments left to right, so the service provider runs before the mapper
    // provider on each call; if either throws, the module method is never reached.
    return provideConfigRepository(module, localizationCountryApiProvider.get(), countriesConfigMapperProvider.get());
  }

  public static LocalizationCountryDataModule_ProvideConfigRepositoryFactory create(
      LocalizationCountryDataModule module,
      Provider<LocalizationCountryService> localizationCountryApiProvider,
      Provider<Mapper<List<LocalizationCountryResponse>, List<LocalizationCountryModel>>> countriesConfigMapperProvider) {
    return new LocalizationCountryDataModule_ProvideConfigRepositoryFactory(module, localizationCountryApiProvider, countriesConfigMapperProvider);
  }

  public static LocalizationCountryRepository provideConfigRepository(
      LocalizationCountryDataModule instance,
      LocalizationCountryService localizationCountryApi,
      Mapper<List<LocalizationCountryResponse>, List<LocalizationCountryModel>> countriesConfigMapper) {
    // checkNotNullFromProvides throws NullPointerException for a null return, so callers of get()
    // never receive null from this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigRepository(localizationCountryApi, countriesConfigMapper));
  }
}
