package com.bratebex.network.features.login

import com.bratebex.network.features.links.Link
import w5.b_2

/**
 * Every field is nullable, so callers must handle a null success, message or links.
 */
data class AuthCheckResponse(
    @field:b_2("success")
    val success: Boolean?,

    @field:b_2("message")
    val message: String?,

    @field:b_2("_links")
    val links: Links?
) {
    data class Links(
        @field:b_2("bratebex:persistentLogin")
        val persistentLogin: Link?
    )
}
