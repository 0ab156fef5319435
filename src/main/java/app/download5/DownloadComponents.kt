/*
 * Bundles the download manager and its data source factory so both can be passed as one value.
 */
package app.download5

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.offline.DownloadManager

@OptIn(UnstableApi::class)
class DownloadComponents(
    val downloadManager: DownloadManager,
    val dataSourceFactory: DataSource.Factory,
)
