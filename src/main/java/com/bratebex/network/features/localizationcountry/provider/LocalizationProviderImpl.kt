package com.bratebex.network.features.localizationcountry.provider

import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import locale.info.CountryLanguageLookup

/**
 * The language a country's requests are made in: the country's default language from the
 * localization configuration.
 */
class LocalizationProviderImpl : CountryLanguageLookup {
    override fun getLanguageForCountry(countryCode: String): String =
        LocalizationCountryManager.getDefaultLanguageCode(countryCode)
}
