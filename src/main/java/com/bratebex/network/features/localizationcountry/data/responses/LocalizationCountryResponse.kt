/*
 * Describes a country localization payload decoded from JSON with kotlinx.serialization, holding
 * country and language codes, site URLs, top domain, currency and optional appearance settings.
 */
package com.bratebex.network.features.localizationcountry.data.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only two properties take different JSON keys: defaultLanguage reads languageCode and faqUrl
 * reads customerServiceUrl.
 */
@Serializable
data class LocalizationCountryResponse(
    val allowedLanguageCodes: List<String>,
    @SerialName("countryCode")
    val countryCode: String,
    @SerialName("allowedCountryCodes")
    val allowedCountryCodes: List<String>?,
    @SerialName("languageCode")
    val defaultLanguage: String,
    @SerialName("customerServiceUrl")
    val faqUrl: String,
    val termsAndConditionsUrl: String,
    val cookiePolicyUrl: String,
    val privacyPolicyUrl: String,
    val checkoutUrl: String,
    val accountUrl: String,
    val signupUrl: String,
    val topDomain: String,
    @SerialName("currency")
    val currency: Currency,
    val appearance: Appearance?
) {
    @Serializable
    data class Currency(
        val code: String,
        val symbol: String
    )

    /**
     * When style or hasKidsDisabled is absent from the JSON, decoding uses "default" and false.
     */
    @Serializable
    data class Appearance(
        val style: String = "default",
        val hasKidsDisabled: Boolean = false
    )
}
