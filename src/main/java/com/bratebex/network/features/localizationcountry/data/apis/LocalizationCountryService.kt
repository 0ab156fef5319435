package com.bratebex.network.features.localizationcountry.data.apis

import com.bratebex.network.features.localizationcountry.data.responses.CountryListResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface LocalizationCountryService {
    /**
     * The url is the localization-country link that the login links carry.
     */
    @GET
    suspend fun getLocalizationCountries(@Url url: String): CountryListResponse
}
