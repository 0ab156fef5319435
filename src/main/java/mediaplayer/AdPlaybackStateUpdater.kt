/*
 * Wraps a server-side ad insertion source as a two-argument function, so a callback given ad
 * playback states and a timeline passes both unchanged to setAdPlaybackStates.
 */
package mediaplayer

import androidx.media3.common.AdPlaybackState
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource
import com.google.common.collect.ImmutableMap

internal class AdPlaybackStateUpdater(
    private val serverSideAdSource: ServerSideAdInsertionMediaSource
) : (ImmutableMap<Any, AdPlaybackState>, Timeline) -> Unit {

    override fun invoke(adPlaybackStateMap: ImmutableMap<Any, AdPlaybackState>, timeline: Timeline) {
        serverSideAdSource.setAdPlaybackStates(adPlaybackStateMap, timeline)
    }
}
