/*
 * Holds one country's localization settings (country and language codes, top domain, web links,
 * currency and appearance) as an immutable Parcelable that can be passed between Android
 * components. The constructor has no default values, so every field must be supplied; the
 * companion constants are fallback values for callers to use.
 */
package com.bratebex.network.features.localizationcountry.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Localization model for storing localization data
 */
@Parcelize
data class LocalizationCountryModel(
    val countryCode: String,
    val supportedCountryCodes: List<String>,
    val defaultLanguage: String,
    val allowedLanguageCodes: List<String>,
    val topDomain: String,
    val faqUrl: String,
    val termsUrl: String,
    val cookiesUrl: String,
    val privacyUrl: String,
    val checkoutUrl: String,
    val accountUrl: String,
    val signupUrl: String,
    val currency: String,
    val appearance: CountryConfigAppearance
) : Parcelable {

    companion object {

        const val DEFAULT_COUNTRY_CODE = "se"
        const val DEFAULT_LANGUAGE_CODE = "sv"
        const val DEFAULT_TLD_EXT = ".com"
        const val DEFAULT_FAQ_URL = "https://help.streamapp.example/sv"
        const val DEFAULT_TERMS_URL = "https://streamapp.example/se/terms"
        const val DEFAULT_COOKIES_URL = "https://streamapp.example/se/cookies"
        const val DEFAULT_PRIVACY_URL = "https://streamapp.example/se/privacy"
        const val DEFAULT_CURRENCY_CODE = "kr"
        const val DEFAULT_STYLE = "default"
        /**
         * CountryConfigAppearance uses this as its hasKidsDisabled default, so changing it affects
         * every appearance built without an explicit value.
         */
        const val DEFAULT_HAS_KIDS_DISABLED = false
        const val DEFAULT_CHECKOUT_URL = "https://checkout.streamapp.example"
        const val DEFAULT_ACCOUNT_URL = "https://account.streamapp.example"
        const val DEFAULT_SIGNUP_URL = "https://signup.streamapp.example"
    }
}
