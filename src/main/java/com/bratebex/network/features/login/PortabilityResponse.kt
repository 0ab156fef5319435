package com.bratebex.network.features.login

import json.JsonName

/**
 * geoData is read from the JSON key "data" and may be null.
 */
data class PortabilityResponse(
    @JsonName("data") val geoData: VPGeoData?
)
