/*
 * Builds the seek bar's data from a playback state snapshot and from stream facts the caller
 * passes in. The extension function does the work: it picks the current position, turns each ad
 * break into a marker and copies the live-position fields across. The object method forwards all
 * of its arguments unchanged to that extension function, with the state as receiver.
 */
package app.player6

import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import com.bratebex.android.vc2.view.VPEventSeekBar

internal fun PlaybackStateModel.toSeekBarModel(
    isLiveStream: Boolean,
    durationMs: Long,
    localTimePositionString: String?,
    remoteTimePositionString: String?,
    adBreaks: List<ContentMetadataModel.AdBreak>
): VPEventSeekBar.SeekbarData {

    // When an ad state is present, the bar tracks the ad period's position instead of the content
    // position.
    val currentSeekPosition = if (adState != null) {
        adState!!.periodPositionMs
    } else {
        contentPositionMs
    }

    val markers = adBreaks.map { adBreak ->
        VPEventSeekBar.SeekbarData.AdMarker(
            positionMs = adBreak.positionMs,
            shouldShow = adBreak.ads.all { ad ->
                !ad.isPreRoll && (ad.state == ContentMetadataModel.AdBreak.Ad.State.NotPlayed || ad.state == ContentMetadataModel.AdBreak.Ad.State.Skipped)
            }
        )
    }

    // The markers are copied into a new ArrayList because the seek bar data takes that type.
    return VPEventSeekBar.SeekbarData(
        isLive = isLiveStream,
        isAtLive = isAtLivePosition,
        currentPosition = currentSeekPosition,
        duration = durationMs,
        currentLiveUnixTimeMs = currentLiveUnixTimeMs,
        currentLiveOffsetPositionUnixTimeMs = currentLiveOffsetPositionUnixTimeMs,
        formattedLeftText = localTimePositionString,
        formattedRightText = remoteTimePositionString,
        adMarkers = ArrayList(markers)
    )
}

/** The seek bar's model, as the player's state collector asks for it. */
object EventSeekBarMapper {
    fun toSeekBarModel(
        state: PlaybackStateModel,
        isLiveStream: Boolean,
        durationMs: Long,
        localTimePositionString: String?,
        remoteTimePositionString: String?,
        adBreaks: List<ContentMetadataModel.AdBreak>
    ) = state.toSeekBarModel(isLiveStream, durationMs, localTimePositionString, remoteTimePositionString, adBreaks)
}
