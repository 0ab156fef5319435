/*
 * Enum whose Gson annotations map the JSON strings info and play onto its constants.
 */
package com.bratebex.network_v2.api.dto.featurebox

import com.google.gson.annotations.SerializedName
enum class VPFrameActionType(val value: String) {
    @SerializedName("info")
    INFO("info"),
    @SerializedName("play")
    PLAY("play")
}
