/*
 * Orders thumbnail tiles by content start position, earliest first.
 */
package app.player.tracks

import com.bratebex.android.player.core.TrackConfigurationModel.Thumbnails

class TileStartTimeComparator : Comparator<Thumbnails.Tile> {
    override fun compare(tile1: Thumbnails.Tile, tile2: Thumbnails.Tile): Int {
        // Tiles with equal positions compare as 0.
        return tile1.configuration.contentPositionMs compareTo tile2.configuration.contentPositionMs
    }
}
