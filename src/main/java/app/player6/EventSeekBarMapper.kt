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

    // During an ad, the seek bar shows the position within the ad period instead of the content
    // position.
    val currentSeekPosition = if (adState != null) {
        adState!!.periodPositionMs
    } else {
        contentPositionMs
    }

    // A break counts as watched only when every ad is non-preroll and NotPlayed or Skipped. A
    // break with no ads counts as watched.
    val markers = adBreaks.map { adBreak ->
        VPEventSeekBar.SeekbarData.AdMarker(
            position = adBreak.position,
            isWatched = adBreak.ads.all { ad ->
                !ad.isPreroll && (ad.state == ContentMetadataModel.AdBreak.Ad.AdState.NotPlayed || ad.state == ContentMetadataModel.AdBreak.Ad.AdState.Skipped)
            }
        )
    }

    return VPEventSeekBar.SeekbarData(
        isLiveStream = isLiveStream,
        currentlyLive = isAtLivePosition,
        playbackPosition = currentSeekPosition,
        mediaDuration = durationMs,
        liveTimeline = currentLiveUnixTimeMs,
        liveTimelineOffset = currentLiveOffsetPositionUnixTimeMs,
        startInfoText = localTimePositionString,
        endInfoText = remoteTimePositionString,
        adMarkers = markers
    )
}
