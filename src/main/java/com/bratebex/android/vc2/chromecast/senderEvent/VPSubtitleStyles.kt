/*
 * Gson-mapped subtitle style values, where every field is optional and defaults to null, so
 * callers can set any subset.
 */
package com.bratebex.android.vc2.chromecast.senderEvent

import com.google.gson.annotations.SerializedName

internal data class VPSubtitleStyles constructor(
    @field:SerializedName("foregroundColor") val foregroundColor: String? = null,
    @field:SerializedName("backgroundColor") val backgroundColor: String? = null,
    @field:SerializedName("fontSize") val fontSize: Float? = null
)
