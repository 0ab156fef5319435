/*
 * Loads localization countries as models; callers pass the link url as country.
 */
package com.bratebex.network.features.localizationcountry.data.repositories

import com.bratebex.network.features.localizationcountry.models.LocalizationCountryModel

interface LocalizationCountryRepository {
    suspend fun getLocalizationCountries(country: String): List<LocalizationCountryModel>
}
