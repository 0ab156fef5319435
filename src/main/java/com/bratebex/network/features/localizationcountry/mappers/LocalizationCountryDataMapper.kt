/*
 * Converts each network country response one-to-one, in the same order, into a
 * LocalizationCountryModel, mostly by copying or renaming fields. Three values are derived: the
 * codes used for lookup, the currency text and the appearance flags.
 */
package com.bratebex.network.features.localizationcountry.mappers

import app.function.Mapper
import app.network.Market
import com.bratebex.network.features.localizationcountry.data.responses.LocalizationCountryResponse
import com.bratebex.network.features.localizationcountry.models.CountryConfigAppearance
import com.bratebex.network.features.localizationcountry.models.LocalizationCountryModel
import java.util.Locale

class LocalizationCountryDataMapper : Mapper<List<LocalizationCountryResponse>, List<LocalizationCountryModel>> {

	override fun map(input: List<LocalizationCountryResponse>): List<LocalizationCountryModel> {
		return input.map { response ->
			LocalizationCountryModel(
				countryCode = response.countryCode,
				supportedCountryCodes = getAllSupportedCountryCodes(response),
				defaultLanguage = response.defaultLanguage,
				allowedLanguageCodes = response.allowedLanguageCodes,
				topDomain = response.topDomain,
				faqUrl = response.faqUrl,
				checkoutUrl = response.checkoutUrl,
				accountUrl = response.accountUrl,
				signupUrl = response.signupUrl,
				termsUrl = response.termsAndConditionsUrl,
				cookiesUrl = response.cookiePolicyUrl,
				privacyUrl = response.privacyPolicyUrl,
				currency = getCurrency(response),
				appearance = getCountryConfigFeatures(response.appearance),
			)
		}
	}

	/**
	 * A missing appearance block falls back to the defaults of CountryConfigAppearance().
	 */
	private fun getCountryConfigFeatures(appearance: LocalizationCountryResponse.Appearance?) =
		appearance?.let {
			CountryConfigAppearance(
				hasKidsDisabled = appearance.hasKidsDisabled
			)
		} ?: CountryConfigAppearance()

	/**
	 * Poland gets the currency code and every other market gets the symbol. The country code is
	 * lowercased with Locale.US, so the comparison does not vary with the device locale.
	 */
	private fun getCurrency(response: LocalizationCountryResponse) =
		if (response.countryCode.lowercase(Locale.US) == Market.POLAND.code) response.currency.code
		else response.currency.symbol

	/**
	 * The response's own code is appended after the allowed codes, so a configuration always
	 * matches its own country. For example, allowed ["aa"] with country "bb" gives ["aa", "bb"], a
	 * null list gives just ["bb"], and a duplicate is kept as is.
	 */
	private fun getAllSupportedCountryCodes(response: LocalizationCountryResponse) =
		response.allowedCountryCodes?.plus(response.countryCode) ?: listOf(response.countryCode)

}
