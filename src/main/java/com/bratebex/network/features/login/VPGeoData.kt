/*
 * Gson-filled geo data whose country fields are read-only to callers; each has-check returns true
 * only for a non-null, non-empty value.
 */
package com.bratebex.network.features.login

import com.google.gson.annotations.SerializedName

class VPGeoData {
    @SerializedName("contentProviderCountry")
    var contentProviderCountry: String? = null
        private set

    @SerializedName("countryCode")
    var countryCode: String? = null
        private set

    fun hasContentProviderCountry(): Boolean =
        contentProviderCountry != null && contentProviderCountry!!.isNotEmpty()

    fun hasCountryCode(): Boolean =
        countryCode != null && countryCode!!.isNotEmpty()
}
