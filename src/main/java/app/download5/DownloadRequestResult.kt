/*
 * Result of building a download request: the built request, or a single error case with no
 * details.
 */
package app.download5

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.DownloadRequest

@OptIn(UnstableApi::class)
sealed class DownloadRequestResult {
    data class Success(val downloadRequest: DownloadRequest) : DownloadRequestResult()
    data object Error : DownloadRequestResult()
}
