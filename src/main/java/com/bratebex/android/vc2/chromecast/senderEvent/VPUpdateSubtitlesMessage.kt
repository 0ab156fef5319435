/*
 * Gson-mapped message carrying a userId, a required languageCode and a subtitles-active flag.
 */
package com.bratebex.android.vc2.chromecast.senderEvent

import com.google.gson.annotations.SerializedName

internal data class VPUpdateSubtitlesMessage constructor(
    @field:SerializedName("userId") val mUserId: String?,
    @field:SerializedName("languageCode") val mLanguageCode: String,
    @field:SerializedName("active") val mSubtitlesActive: Boolean
) {
    /**
     * As a body property, this is ignored by data-class equals, hashCode and copy, and it always
     * holds TYPE.
     */
    @field:SerializedName("type")
    val mType = TYPE

    companion object {
        const val TYPE = "UPDATE_SUBTITLES"
    }
}
