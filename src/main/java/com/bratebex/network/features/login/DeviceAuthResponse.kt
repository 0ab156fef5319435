/*
 * Gson model of a device authorization reply in which every field is nullable, so callers must
 * check each one before use.
 */
package com.bratebex.network.features.login

import com.bratebex.network.features.links.Link
import com.google.gson.annotations.SerializedName

data class DeviceAuthResponse(
    @field:SerializedName("userCode") val userCode: String?,
    @field:SerializedName("deviceToken") val deviceToken: String?,
    @field:SerializedName("verificationUrl") val verificationUrl: String?,
    @field:SerializedName("expires") val expiresInSeconds: Int?,
    @field:SerializedName("interval") val intervalInSeconds: Int?,
    @field:SerializedName("_links") val links: Links?
) {
    /**
     * The JSON keys carry a namespace prefix, so each property names its key explicitly.
     */
    data class Links(
        @field:SerializedName("bratebex:authorized") val authorizedLink: Link?,
        @field:SerializedName("bratebex:activate") val activateLink: Link?
    )
}
