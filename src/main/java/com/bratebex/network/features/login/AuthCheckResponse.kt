/*
 * Gson model of an auth check reply: a nullable success flag and message, plus a persistent-login
 * link read from the nested _links object.
 */
package com.bratebex.network.features.login

import com.bratebex.network.features.links.Link
import com.google.gson.annotations.SerializedName

data class AuthCheckResponse(
    @field:SerializedName("success")
    val success: Boolean?,

    @field:SerializedName("message")
    val message: String?,

    @field:SerializedName("_links")
    val links: Links?
) {
    data class Links(
        @field:SerializedName("bratebex:persistentLogin")
        val persistentLogin: Link?
    )
}
