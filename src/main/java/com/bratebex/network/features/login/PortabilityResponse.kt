/*
 * Holds the portability check result, whose geoData Gson reads from the nullable JSON field
 * "data".
 */
package com.bratebex.network.features.login

import com.google.gson.annotations.SerializedName

data class PortabilityResponse(
    @SerializedName("data") val geoData: VPGeoData?
)
