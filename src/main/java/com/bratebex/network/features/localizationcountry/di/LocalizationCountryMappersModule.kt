/*
 * Binds two mapper implementations to the generic Mapper types that consumers ask for. Injecting
 * the response-list mapper yields the country data mapper, and injecting the model-to-languages
 * mapper yields the language mapper.
 */
package com.bratebex.network.features.localizationcountry.di

import dagger.Binds
import dagger.Module
import app.function.Mapper
import com.bratebex.network.features.localizationcountry.data.responses.LocalizationCountryResponse
import com.bratebex.network.features.localizationcountry.mappers.LanguageModelMapper
import com.bratebex.network.features.localizationcountry.mappers.LocalizationCountryDataMapper
import com.bratebex.network.features.localizationcountry.models.LanguageModel
import com.bratebex.network.features.localizationcountry.models.LocalizationCountryModel

@Module
abstract class LocalizationCountryMappersModule {

    /**
     * Dagger tells these bindings apart only by their full generic type, so a second unqualified
     * binding for the same Mapper signature in one graph would clash.
     */
    @Binds
    abstract fun provideCountriesConfigMapper(dataMapper: LocalizationCountryDataMapper): Mapper<List<LocalizationCountryResponse>, List<LocalizationCountryModel>>

    @Binds
    abstract fun provideLanguageMapper(languageModelMapper: LanguageModelMapper): Mapper<LocalizationCountryModel, List<LanguageModel>>
}
