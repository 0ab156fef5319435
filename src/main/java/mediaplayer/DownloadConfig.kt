/*
 * Holds a media item and the data source factory needed to play it, with a custom toString.
 */
package mediaplayer

import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource

data class DownloadConfig(val mediaItem: MediaItem, val dataSourceFactory: DataSource.Factory) {
    override fun toString(): String =
        "BratebexExoPlayerDownloadConfig(mediaItem=$mediaItem, dataSourceFactory=$dataSourceFactory)"
}
