package com.bratebex.tracking.dto

import androidx.annotation.Keep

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
     * A playback's stream tracking, built once (TrackingCommonUtils.buildStreamDto): the start
     * method its start and end events go with, and its Gallup stream session id while the Gallup
     * test is on (else null).
     */
    data class StreamInfo(val startMethod: StartMethod, val gallupStreamSessionId: String?)
}
