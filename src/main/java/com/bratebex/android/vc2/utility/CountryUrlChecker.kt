package com.bratebex.android.vc2.utility

import android.net.Uri
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager

/**
 * Tells whether a page the sign-up browser is sent to is the market's own web site
 * (LocalizationCountryManager.getWebBaseUrl of the country): the sign-up pages hand the new
 * account back there, with its user name and new-user flag in the query.
 */
class CountryUrlChecker(private val countryCode: String?) {

    fun matches(uri: Uri): Boolean {
        val webBase = Uri.parse(LocalizationCountryManager.getWebBaseUrl(countryCode))
        return uri.scheme.equals(webBase.scheme, ignoreCase = true) &&
            uri.host.equals(webBase.host, ignoreCase = true)
    }
}
