package com.bratebex.android.features.player

import castconnect.CastConnect
import castdata.CastEvent
import castdata.CastMetadata

/**
 * Runnable that sends the playback position and duration as a cast event.
 */
class PositionUpdateRunnable(
    private val positionMs: Long,
    private val durationMs: Long,
    private val castingModel: CastMetadata
) : Runnable {
    override fun run() {
        // observePlayerState passes values already divided by 1000, despite the Ms names.
        CastConnect.sendEvent(CastEvent.POSDUR, positionMs, durationMs, castingModel)
    }
}
