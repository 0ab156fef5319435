package com.bratebex.android.vc2.chromecast.senderEvent

import w5.b_2

internal data class VPUpdateSubtitlesMessage constructor(
    @field:b_2("userId") val mUserId: String?,
    @field:b_2("languageCode") val mLanguageCode: String,
    @field:b_2("active") val mSubtitlesActive: Boolean
) {
    /**
     * As a body property, type is always TYPE and is left out of equals, hashCode and copy.
     */
    @field:b_2("type")
    val mType = TYPE

    companion object {
        const val TYPE = "UPDATE_SUBTITLES"
    }
}
