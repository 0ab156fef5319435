/*
 * Builds DefaultTrackSelector parameters for a download from period 0 of a prepared
 * DownloadHelper. In the first video group it picks the one track with the highest bitrate
 * strictly under maxBitrate, and it overrides each audio and subtitle group so that all of that
 * group's tracks are kept. getTrackType maps media3 track type constants to TrackType and turns
 * everything else into Unknown. TAG is shared with the repository's log calls.
 */
package app.download5

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.logging2.AppLog

internal const val TAG = "ExoPlayerDownloadRepository"

/**
 * Returns null, after logging, when period 0 has no video group or no track under the cap; the
 * helper must already be prepared.
 */
fun DownloadHelper.buildTrackSelectorParameters(
    context: Context,
    maxBitrate: Int
): DefaultTrackSelector.Parameters? {
    val periodTracks = getTracks(0)
    val trackGroups = periodTracks.groups
        .filter { getTrackType(it) == TrackType.Video }

    val audioTG = periodTracks.groups
        .filter { getTrackType(it) == TrackType.Audio }

    val subtitleTG = periodTracks.groups
        .filter { getTrackType(it) == TrackType.Subtitle }

    val trackGroup = trackGroups.firstOrNull()
    if (trackGroup == null) {
        AppLog.errorTagged(
            TAG,
            "trackSelectionParameters failed: failed to find video track",
            null
        )
        return null
    } else {
        val trackGroupTracks = trackGroup.length
        // Example: with bitrates 800k, 1.5M and 3M and maxBitrate 2M, the first two tracks are
        // kept and index 1 is picked. A bitrate equal to the cap is excluded, and Format.NO_VALUE
        // (-1) passes for any positive cap.
        val indexedValue =
            (0 until trackGroupTracks).map { index ->
                index to
                        trackGroup.getTrackFormat(index)
            }
                .filter { it.second.bitrate < maxBitrate }
                .maxByOrNull { it.second.bitrate }
        if (indexedValue != null) {
            val videoTrack =
                TrackSelectionOverride(
                    trackGroup.mediaTrackGroup,
                    indexedValue.first
                )

            // The overrides start from DownloadHelper's default parameters. Only the first video
            // group is narrowed; any other video groups get no override.
            val parametersBuilder =
                DownloadHelper.getDefaultTrackSelectorParameters(context)
                    .buildUpon()
                    .addOverride(videoTrack)
            audioTG.forEach { audioTrackGroup ->
                val audioTracks =
                    0 until audioTrackGroup.length
                val audioTrack =
                    TrackSelectionOverride(
                        audioTrackGroup.mediaTrackGroup,
                        audioTracks.toList()
                    )
                parametersBuilder.addOverride(audioTrack)
            }

            subtitleTG.forEach { subtitleTrackGroup ->
                val subtitleTracks =
                    0 until subtitleTrackGroup.length
                val subtitleTrack =
                    TrackSelectionOverride(
                        subtitleTrackGroup.mediaTrackGroup,
                        subtitleTracks.toList()
                    )
                parametersBuilder.addOverride(subtitleTrack)
            }
            val trackSelectionParameters =
                parametersBuilder.build()
            return trackSelectionParameters
        } else {
            AppLog.errorTagged(
                TAG,
                "trackSelectionParameters failed: failed to find video track index",
                null
            )
            return null
        }
    }
}

internal fun getTrackType(it: Tracks.Group) = when (it.type) {
    C.TRACK_TYPE_VIDEO -> TrackType.Video
    C.TRACK_TYPE_AUDIO -> TrackType.Audio
    C.TRACK_TYPE_TEXT -> TrackType.Subtitle
    else -> TrackType.Unknown
}
