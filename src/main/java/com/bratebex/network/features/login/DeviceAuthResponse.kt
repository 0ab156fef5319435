package com.bratebex.network.features.login

import com.bratebex.network.features.links.Link
import json.JsonKey

/**
 * Every field is nullable with no default, so any key may be absent from the parsed response.
 */
data class DeviceAuthResponse(
    @field:JsonKey("userCode") val userCode: String?,
    @field:JsonKey("deviceToken") val deviceToken: String?,
    @field:JsonKey("verificationUrl") val verificationUrl: String?,
    @field:JsonKey("expires") val expiresInSeconds: Int?,
    @field:JsonKey("interval") val intervalInSeconds: Int?,
    @field:JsonKey("_links") val links: Links?
) {
    data class Links(
        @field:JsonKey("bratebex:authorized") val authorizedLink: Link?,
        @field:JsonKey("bratebex:activate") val activateLink: Link?
    )
}
