/*
 * Frame action kinds that Gson maps from JSON strings through @SerializedName, with value holding
 * the same strings.
 */
package com.bratebex.network.dto

import com.google.gson.annotations.SerializedName
@Suppress("unused")
enum class VPFrameActionType(val value: String) {
    @SerializedName("info")
    INFO("info"),

    @SerializedName("play")
    PLAY("play")
}
