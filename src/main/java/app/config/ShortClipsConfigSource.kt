package app.config

import app.country.CountryProvider
import locale.info.AccountCountryProvider

/**
 * The content market (country code) that short-clip content, its strings and the log reports are
 * scoped to: the country the app runs in, or null while none is chosen. It is also the account
 * country the login, post-signup, language and user-settings features ask for (a login replaces
 * the market with the account's country).
 */
class ShortClipsConfigSource : AccountCountryProvider {
    fun market(): String? =
        if (CountryProvider.isInitialized) CountryProvider.instance.currentCountryCode.takeIf { it.isNotEmpty() } else null

    override fun getCountryCode(): String? = market()
}
