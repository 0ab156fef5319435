package com.bratebex.network.features.login

import androidx.annotation.Keep
import json.JsonKey

/**
 * Missing keys default to a failed result with status code -1.
 */
@Keep
data class AuthenticationResult(
    @field:JsonKey("success") val isSuccess: Boolean = false,
    @field:JsonKey("userData") val userData: VPUserData? = null,
    @field:JsonKey("_links") var authenticationLinks: AuthenticationLinks? = null,
    @field:JsonKey("code") val statusCode: Int = -1
) {
    fun hasAuthenticationLinks(): Boolean {
        return authenticationLinks != null
    }

    /**
     * True only when the profiles, profile and avatars links are all present; any one missing
     * gives false.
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
