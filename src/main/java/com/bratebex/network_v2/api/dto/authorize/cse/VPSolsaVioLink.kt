/*
 * Gson wrapper that nests the reporting URL object under the JSON key reportingUrl.
 */
package com.bratebex.network_v2.api.dto.authorize.cse

import com.google.gson.annotations.SerializedName
data class VPSolsaVioLink(
    @SerializedName("reportingUrl")
    val solsaVioLinkUrl: VPSolsaVioLinkUrl
)
