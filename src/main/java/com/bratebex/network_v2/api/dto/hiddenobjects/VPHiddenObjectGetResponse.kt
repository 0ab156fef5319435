/*
 * Maps the JSON "data" object to assets and the "embedded" array to hiddenObjects; either may be
 * null.
 */
package com.bratebex.network_v2.api.dto.hiddenobjects

import com.google.gson.annotations.SerializedName

class VPHiddenObjectGetResponse(
    @SerializedName("data")
    val assets: VPHiddenObjectAssets?,
    @SerializedName("embedded")
    val hiddenObjects: List<VPHiddenObject>?
)
