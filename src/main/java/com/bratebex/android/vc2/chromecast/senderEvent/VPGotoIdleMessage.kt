/*
 * Gson-mapped message holding a nullable userId and a type field that defaults to the GOTO_IDLE
 * constant.
 */
package com.bratebex.android.vc2.chromecast.senderEvent

import com.google.gson.annotations.SerializedName

private const val TYPE = "GOTO_IDLE"

internal data class VPGotoIdleMessage constructor(
    @field:SerializedName(
        "userId"
    ) val userId: String?,
    @field:SerializedName("type") val type: String = TYPE
)
