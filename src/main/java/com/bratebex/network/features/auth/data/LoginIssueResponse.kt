/*
 * Models a response whose "_links" object maps namespaced login-related relation keys to Link
 * entries, decoded with kotlinx.serialization rather than Gson.
 */
package com.bratebex.network.features.auth.data

import com.bratebex.network.features.links.Link
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginIssueResponse(
    @SerialName("_links") val loginLinks: LoginLinks?
) {
    /**
     * Every relation defaults to null, so a response that omits any of these keys still decodes,
     * and callers must check each Link before use.
     */
    @Serializable
    data class LoginLinks(
        @SerialName("bratebex:login") val login: Link? = null,
        @SerialName("bratebex:deviceAuthorization") val deviceAuthorization: Link? = null,
        @SerialName("bratebex:geolocation") val geoLocation: Link? = null,
        @SerialName("bratebex:tokenLogin") val tokenLogin: Link? = null,
        @SerialName("bratebex:persistentLogin") val persistentLogin: Link? = null,
    )
}
