/*
 * Invokable wrapper that forwards a localization-country link to the repository and returns its
 * mapped country list unchanged.
 */
package com.bratebex.network.features.localizationcountry.data.usecases

import com.bratebex.network.features.localizationcountry.data.repositories.LocalizationCountryRepository
import com.bratebex.network.features.localizationcountry.models.LocalizationCountryModel

class GetLocalizationCountriesUseCase(
    private val localizationCountryRepository: LocalizationCountryRepository
) {
    /**
     * Nothing is caught here, so repository errors reach the caller.
     */
    suspend operator fun invoke(url: String): List<LocalizationCountryModel> =
        localizationCountryRepository.getLocalizationCountries(url)
}
