package com.bratebex.android.vc2.player

import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits whether each playback state from [source] has an ad state. */
class AdStateFlow(
    private val source: Flow<PlaybackStateModel>
) : Flow<Boolean> {

    /**
     * Each collect call collects [source] again; nothing is cached or shared here.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(AdStateMapCollector(collector))
    }
}
