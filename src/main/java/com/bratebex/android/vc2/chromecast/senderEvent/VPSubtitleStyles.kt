package com.bratebex.android.vc2.chromecast.senderEvent

import w5.b_2

/**
 * All styles default to null, so a message can set any subset.
 */
internal data class VPSubtitleStyles constructor(
    @field:b_2("foregroundColor") val foregroundColor: String? = null,
    @field:b_2("backgroundColor") val backgroundColor: String? = null,
    @field:b_2("fontSize") val fontSize: Float? = null
)
