package com.bratebex.android.vc2.chromecast.senderEvent

import w5.b_2

private const val TYPE = "GOTO_IDLE"

/**
 * type defaults to "GOTO_IDLE", so callers pass only userId.
 */
internal data class VPGotoIdleMessage constructor(
    @field:b_2(
        "userId"
    ) val userId: String?,
    @field:b_2("type") val type: String = TYPE
)
