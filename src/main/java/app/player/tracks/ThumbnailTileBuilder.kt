/*
 * Turns the multi-segment representations of one DASH adaptation set into thumbnail tiles. It
 * makes one tile per segment whose start time is not negative, and appends each tile to a list the
 * caller owns. Each tile pairs the segment URL, resolved against the first base URL, with the
 * pixel size, tile grid, start position and duration in milliseconds. Tiles are added in
 * representation and segment order, unsorted.
 */
package app.player.tracks

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.dash.manifest.AdaptationSet
import androidx.media3.exoplayer.dash.manifest.Representation
import com.bratebex.android.player.core.TrackConfigurationModel.Thumbnails
import com.bratebex.android.player.session.model.Size
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Called as a function; every call appends to the same tiles list, so one instance collects tiles
 * across all the periods and adaptation sets it is invoked with.
 */
class ThumbnailTileBuilder(
    val provider: ThumbnailTrackProvider,
    val tiles: ArrayList<Thumbnails.Tile>
) : (Timeline.Period, AdaptationSet) -> Unit {
    override fun invoke(timelinePeriod: Timeline.Period, adaptationSet: AdaptationSet) {
        for (representation in adaptationSet.representations) {
            with(provider) {
                // Holds the period duration in microseconds despite its name; both the segment
                // count and each segment's duration are computed against it.
                val defaultDurationMs = timelinePeriod.durationUs
                val urlRepresentation = representation.baseUrls.firstOrNull()
                // Representations without a base URL, and any that are not multi-segment, are
                // skipped and add no tiles.
                if (urlRepresentation != null && representation is Representation.MultiSegmentRepresentation) {
                    val segmentCount = representation.getSegmentCount(defaultDurationMs)
                    // Indices start at firstSegmentNum and cover segmentCount entries; for example
                    // first 1 and count 3 give 1, 2, 3.
                    for (segmentIndex in representation.firstSegmentNum until representation.firstSegmentNum + segmentCount) {
                        val durationUs = representation.getDurationUs(segmentIndex, defaultDurationMs)
                        // Segments with a negative start time get no tile
                        representation.getTimeUs(segmentIndex).takeIf { it >= 0 }?.let {
                            // The position adds presentationTimeOffsetUs to the segment start and
                            // truncates to whole milliseconds; for example 0 + 10_000_999 us gives
                            // 10000 ms.
                            val tileConfiguration = Thumbnails.TileConfiguration(
                                resolutionPx = Size(representation.format.width, representation.format.height),
                                gridSize = Size(representation.format.tileCountHorizontal, representation.format.tileCountVertical),
                                contentPositionMs = (representation.presentationTimeOffsetUs + it)
                                    .toDuration(DurationUnit.MICROSECONDS).inWholeMilliseconds,
                                durationMs = durationUs.toDuration(DurationUnit.MICROSECONDS).inWholeMilliseconds
                            )

                            val tile = representation.getSegmentUrl(segmentIndex).resolveUri(urlRepresentation.url).toString()
                            Thumbnails.Tile(tile, tileConfiguration)
                        }?.also {
                            tiles.add(it)
                        }
                    }
                }
            }
        }
    }
}
