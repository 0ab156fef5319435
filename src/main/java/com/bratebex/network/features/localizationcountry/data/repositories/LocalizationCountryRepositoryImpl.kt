/*
 * Fetches the country list for the given country string from the localization service. It logs the
 * decoded response, then maps its nested countries list into domain models through the injected
 * list mapper.
 */
package com.bratebex.network.features.localizationcountry.data.repositories

import app.function.Mapper
import app.logging2.AppLog
import com.bratebex.network.features.localizationcountry.data.apis.LocalizationCountryService
import com.bratebex.network.features.localizationcountry.data.responses.CountryListResponse
import com.bratebex.network.features.localizationcountry.data.responses.LocalizationCountryResponse
import com.bratebex.network.features.localizationcountry.models.LocalizationCountryModel

class LocalizationCountryRepositoryImpl(
    private val localizationCountryApi: LocalizationCountryService,
    private val countriesConfigDataMapper: Mapper<List<LocalizationCountryResponse>, List<LocalizationCountryModel>>
) : LocalizationCountryRepository {

    /**
     * Suspends on the service call. Nothing here catches exceptions, so any failure from the
     * service or the mapper reaches the caller unchanged.
     */
    override suspend fun getLocalizationCountries(country: String): List<LocalizationCountryModel> {
        val languageResponse: CountryListResponse = localizationCountryApi.getLocalizationCountries(country)
        AppLog.warn("languageResponse:[$languageResponse]", null)
        return countriesConfigDataMapper.map(languageResponse.data.countries)
    }
}
