package com.bratebex.tracking.dto

import androidx.annotation.Keep
import app.tracking.VPTrackingEngine

/**
 * Every field defaults to null, so unset stays distinct from 0 or false.
 */
@Keep
data class VPTrackingStreamDto(
    val contentType: String? = null,
    val progress: Int? = null,
    val startMethod: StartMethod? = null,
    val state: String? = null,
    val offline: Boolean? = null,
    val sessionId: String? = null
) {
    /**
     * methodName holds the lowercase string, unlike the uppercase constant names.
     */
    enum class StartMethod(val methodName: String) {
        MANUAL("manual"),
        AUTOPLAY("autoplay")
    }

    /**
     * A playback's stream tracking, built once (TrackingCommonUtils.buildStreamDto): the stream DTO
     * that its start and end events carry, the tracking engine that sends them, and its Gallup
     * stream session id while the Gallup test is on (else null).
     */
    data class StreamInfo(val stream: VPTrackingStreamDto, val sender: VPTrackingEngine, val gallupStreamSessionId: String?)
}
