package com.bratebex.android.features.player

import castmanager.CastManager
import castmodel.CastEvent
import castmodel.CastingModel

/**
 * Runnable that sends the playback position and duration as a cast event.
 */
class PositionUpdateRunnable(
    private val positionMs: Long,
    private val durationMs: Long,
    private val castingModel: CastingModel
) : Runnable {
    override fun run() {
        // observePlayerState passes values already divided by 1000, despite the Ms names.
        CastManager.broadcastEvent(CastEvent.POSDUR, positionMs, durationMs, castingModel)
    }
}
