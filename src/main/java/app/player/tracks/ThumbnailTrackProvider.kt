/*
 * Builds the thumbnail configuration from the player's current timeline. Each image-type
 * adaptation set of each DASH period goes to one shared ThumbnailTileBuilder, and the collected
 * tiles are then sorted by start position.
 */
package app.player.tracks

import androidx.media3.common.C
import androidx.media3.common.Timeline
import androidx.media3.common.TrackGroup
import com.bratebex.android.player.core.TrackConfigurationModel.Thumbnails
import com.bratebex.android.player.players.exo.tools.getDashPeriod
import com.bratebex.android.player.players.exo.tools.getPeriod
import mediaplayer.PlayerHolder

class ThumbnailTrackProvider(
    playerHolder: PlayerHolder,
    renderType: Int
) : BaseTrackConfigProvider<Thumbnails>(playerHolder, renderType) {

    override fun buildTrackConfig(
        trackGroup: ArrayList<TrackGroup>,
        trackGroups: TrackGroup?
    ): Thumbnails {
        val tiles = arrayListOf<Thumbnails.Tile>()
        val timeline: Timeline = player.currentTimeline
        // The builder writes into tiles, so this list must exist before any period is visited, and
        // it is only read after the loop.
        val tileBuilder = ThumbnailTileBuilder(this, tiles)

        ((0 until timeline.periodCount).forEach { period ->
            timeline.getDashPeriod(period)?.also { timelinePeriod ->
                timelinePeriod.adaptationSets?.filter {
                    it.type == C.TRACK_TYPE_IMAGE
                }?.forEach { adaptationSet ->
                    tileBuilder(timeline.getPeriod(period), adaptationSet)
                }
            }
        })

        // Tiles arrive in period and adaptation set order, so sorting puts them in playback order;
        // with no tiles, the result wraps an empty list.
        return Thumbnails(tiles.sortedWith(TileStartTimeComparator()))
    }

}
