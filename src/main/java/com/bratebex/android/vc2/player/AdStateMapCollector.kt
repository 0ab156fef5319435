/*
 * Turns each playback state into true when its ad state is non-null and false otherwise, passing
 * each result downstream in arrival order.
 */
package com.bratebex.android.vc2.player

import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import kotlinx.coroutines.flow.FlowCollector

class AdStateMapCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<PlaybackStateModel> {

    override suspend fun emit(value: PlaybackStateModel) {
        downstream.emit(value.adState != null)
    }
}
