/*
 * Gson maps the JSON href field into the reportingUrl string.
 */
package com.bratebex.network_v2.api.dto.authorize.cse

import com.google.gson.annotations.SerializedName
data class VPSolsaVioLinkUrl(
    @SerializedName("href")
    val reportingUrl: String
)
