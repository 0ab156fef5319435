package com.bratebex.network.dto

import o8.JsonKey

/**
 * Constants map the JSON values "info" and "play".
 */
@Suppress("unused")
enum class VPFrameActionType(val value: String) {
    @JsonKey("info")
    INFO("info"),

    @JsonKey("play")
    PLAY("play")
}
