/*
 * Maps a login response through Gson and reports which of its links came back. Every parameter has
 * a default, so keys missing from the JSON keep these values.
 */
package com.bratebex.network.features.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuthenticationResult(
    @field:SerializedName("success") val isSuccess: Boolean = false,
    @field:SerializedName("userData") val userData: VPUserData? = null,
    @field:SerializedName("_links") var authenticationLinks: AuthenticationLinks? = null,
    @field:SerializedName("code") val statusCode: Int = -1
) {
    fun hasAuthenticationLinks(): Boolean {
        return authenticationLinks != null
    }

    /**
     * All three links must be non-null. A null authenticationLinks turns each safe call into null,
     * which gives false.
     */
    fun hasProfilesLink(): Boolean {
        return (authenticationLinks?.profilesLink != null
                && authenticationLinks?.profileLink != null
                && authenticationLinks?.avatarsLink != null)
    }

    fun hasUserSettingsLink(): Boolean {
        return authenticationLinks?.userSettingsLink != null
    }

    fun hasLocalizationCountryLink(): Boolean {
        return authenticationLinks?.localizationCountry != null
    }
}
