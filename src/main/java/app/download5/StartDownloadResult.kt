/*
 * Result of starting a download: the request that was used on success, or a detail-less error.
 * Success compares by reference.
 */
package app.download5

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.DownloadRequest

@OptIn(UnstableApi::class)
sealed class StartDownloadResult {
    class Success(val request: DownloadRequest) : StartDownloadResult()
    data object Error : StartDownloadResult()
}
