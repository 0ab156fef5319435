/*
 * Gson-mapped message naming a userId and a languageCode, both nullable, with type defaulting to
 * the UPDATE_AUDIO_TRACK constant.
 */
package com.bratebex.android.vc2.chromecast.senderEvent

import com.google.gson.annotations.SerializedName

private const val TYPE = "UPDATE_AUDIO_TRACK"

internal data class VPUpdateAudioTrackMessage constructor(
    @field:SerializedName("userId") val userId: String?,
    @field:SerializedName("languageCode") val languageCode: String?,
    @field:SerializedName("type") val type: String = TYPE
)
