package com.bratebex.android.vc2.chromecast.senderEvent

import w5.b_2

private const val TYPE = "UPDATE_AUDIO_TRACK"

/**
 * type defaults to "UPDATE_AUDIO_TRACK"; callers pass only userId and languageCode.
 */
internal data class VPUpdateAudioTrackMessage constructor(
    @field:b_2("userId") val userId: String?,
    @field:b_2("languageCode") val languageCode: String?,
    @field:b_2("type") val type: String = TYPE
)
