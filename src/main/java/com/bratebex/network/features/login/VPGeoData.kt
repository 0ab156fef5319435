package com.bratebex.network.features.login

import w5.b_2

class VPGeoData {
    @b_2("contentProviderCountry")
    var contentProviderCountry: String? = null
        private set

    @b_2("countryCode")
    var countryCode: String? = null
        private set

    /**
     * An empty string counts as absent, the same as null.
     */
    fun hasContentProviderCountry(): Boolean =
        contentProviderCountry != null && contentProviderCountry!!.isNotEmpty()

    fun hasCountryCode(): Boolean =
        countryCode != null && countryCode!!.isNotEmpty()
}
