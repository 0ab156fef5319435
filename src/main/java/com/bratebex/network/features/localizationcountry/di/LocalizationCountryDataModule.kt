/*
 * Dagger bindings for the localization-country data layer. The Retrofit service is created from
 * the injected Retrofit, then combined with a mapper from response lists to model lists into
 * LocalizationCountryRepositoryImpl. This module does not provide that mapper, so the component
 * must supply it.
 */
package com.bratebex.network.features.localizationcountry.di

import app.function.Mapper
import com.bratebex.network.features.localizationcountry.data.apis.LocalizationCountryService
import com.bratebex.network.features.localizationcountry.data.repositories.LocalizationCountryRepository
import com.bratebex.network.features.localizationcountry.data.repositories.LocalizationCountryRepositoryImpl
import com.bratebex.network.features.localizationcountry.data.responses.LocalizationCountryResponse
import com.bratebex.network.features.localizationcountry.models.LocalizationCountryModel
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class LocalizationCountryDataModule {

    @Provides
    fun provideConfigApi(retrofit: Retrofit): LocalizationCountryService =
        retrofit.create(LocalizationCountryService::class.java)

    /**
     * The mapper is injected by its full generic type, so the binding must match
     * List<LocalizationCountryResponse> to List<LocalizationCountryModel> exactly.
     */
    @Provides
    fun provideConfigRepository(
        localizationCountryApi: LocalizationCountryService,
        countriesConfigMapper: Mapper<List<LocalizationCountryResponse>, List<LocalizationCountryModel>>
    ): LocalizationCountryRepository = LocalizationCountryRepositoryImpl(localizationCountryApi, countriesConfigMapper)
}
