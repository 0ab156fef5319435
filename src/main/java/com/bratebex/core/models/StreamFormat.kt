/*
 * Gson maps "HLS", "Dash" and "MP4" to these values; UNKNOWN has no serialized name.
 */
package com.bratebex.core.models

import com.google.gson.annotations.SerializedName

enum class StreamFormat {
    @SerializedName("HLS")
    HLS,
    @SerializedName("Dash")
    DASH,
    @SerializedName("MP4")
    MP4,
    UNKNOWN
}
