/*
 * Holds a play request's error body, decoded with kotlinx.serialization. Every field has a
 * default, so a body missing any of these keys still decodes, and a missing code falls back to
 * GENERIC_ERROR.
 */
package com.bratebex.network.features.play.data

import com.bratebex.network.features.auth.data.LoginIssueResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlayResponseError(
    val name: String = "",
    val message: String = "",
    @SerialName("_links")
    val links: LoginIssueResponse.LoginLinks? = null,
    val streams: List<CurrentStream>? = null,
    val code: AuthorizationError? = AuthorizationError.GENERIC_ERROR,
) {
    @Serializable
    data class CurrentStream(val title: String?, val deviceName: String?)
}
