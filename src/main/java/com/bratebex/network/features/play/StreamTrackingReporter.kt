/*
 * Declares only a contract: implementations receive a CseResponse through configureReporting, are
 * given player state and playback positions, and send reports through three sendTrackingReport
 * overloads.
 */
package com.bratebex.network.features.play

import com.bratebex.network.features.play.data.CseActionType
import com.bratebex.network.features.play.data.CseResponse

interface StreamTrackingReporter {
    fun cleanUp()

    fun configureReporting(response: CseResponse)

    val updateInterval: Long

    fun playerStateChanged(
        playerState: CseReporter.CsePlayerState?,
        position: Long,
        duration: Long,
        bufferedPosition: Long
    )

    fun reportDelayedAction(
        actionType: CseActionType,
        playerState: CseReporter.CsePlayerState?
    )

    /**
     * This overload takes every report field as a raw value instead of a CseActionType.
     */
    fun sendTrackingReport(
        type: Int,
        timestamp: Long,
        eventType: String,
        position: Long,
        duration: Long,
        streamBmtExpiry: String,
        streamSourceCode: Long,
        streamBitrate: Long,
        streamBandwidth: Long,
        streamGuid: String
    )

    fun sendTrackingReport(actionType: CseActionType)

    /**
     * errorCode defaults to null, so callers may omit it, and overriding implementations cannot
     * declare a different default.
     */
    fun sendTrackingReport(
        actionType: CseActionType,
        timestamp: Long,
        position: Long,
        duration: Long,
        errorCode: String? = null
    )
}
