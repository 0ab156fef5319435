package com.bratebex.network_v2.api.dto.authorize.cse

import k5.SerializedName

/**
 * The reporting address comes from the "href" field, unchanged.
 */
data class VPSolsaVioLinkUrl(
    @SerializedName("href")
    val reportingUrl: String
)
