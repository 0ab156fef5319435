/*
 * Gson-mapped response that bundles a reporting link, the reporting data and a session GUID
 * string.
 */
package com.bratebex.network_v2.api.dto.authorize.cse

import com.google.gson.annotations.SerializedName
data class VPSolsaVio(
    @SerializedName("link")
    val solsaVioLink: VPSolsaVioLink,
    @SerializedName("data")
    val solsaVioData: VPSolsaVioData,
    @SerializedName("sessionGuid")
    val cseSessionGuid: String
)
