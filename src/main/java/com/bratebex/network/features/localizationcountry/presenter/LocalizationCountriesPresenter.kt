/*
 * Loads the localization countries from an optional link url.
 */
package com.bratebex.network.features.localizationcountry.presenter

interface LocalizationCountriesPresenter {
    suspend fun initLocalizationCountries(url: String?)
}
