package app.config

import app.country.CountryProvider

/**
 * The content market (country code) that short-clip content, its strings and the log reports are
 * scoped to: the country the app runs in, or null while none is chosen.
 */
class ShortClipsConfigSource {
    fun market(): String? =
        if (CountryProvider.isInitialized) CountryProvider.instance.currentCountryCode.takeIf { it.isNotEmpty() } else null
}
