/*
 * Describes a login: user, country, method, type and an optional device key, with loggedIn
 * defaulting to false.
 */
package com.bratebex.tracking.dto

import androidx.annotation.Keep

@Keep
data class VPTrackingLoginDto constructor(
    val userId: String?,
    val loggedIn: Boolean = false,
    val countryCode: String?,
    val method: LoginMethod? = null,
    val type: LoginType,
    val deviceKey: String? = null
) {
    enum class LoginType(val value: String) {
        BRATEBEX("bratebex")
    }

    enum class LoginMethod(val value: String) {
        AUTO("auto"),
        CODE("code"),
        USER_INPUT("user-input")
    }
}
