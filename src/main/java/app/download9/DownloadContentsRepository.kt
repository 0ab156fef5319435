package app.download9

import android.content.Context
import app.downloads.OfflineContentRepository
import app.downloads.TelviNexDownloadedContentRepository
import app.offline3.DownloadStatusEntity

class DownloadContentsRepository (
    private val telviNexOfflineDownloadedContentRepository: TelviNexDownloadedContentRepository,
    internal val offlineContentRepository: OfflineContentRepository,
    internal val context: Context?
)  {

    /**
     * Space total comes straight from the offline repository; nothing is cached here.
     */
    suspend fun totalDownloadSpaceUsage() = offlineContentRepository.totalDownloadSpaceUsage()

    suspend fun updateMetadata(contentId: String, metadata: Long?) {
        offlineContentRepository.updateMetadata(contentId, metadata)
    }

    /**
     * Progress writes leave the timestamp untouched unless setCurrentTimestamp is true.
     */
    suspend fun updateProgress(contentId: String, bytesDownloaded: Long, percent: Int, setCurrentTimestamp: Boolean = false) =
        offlineContentRepository.updateProgress(contentId, bytesDownloaded, percent, setCurrentTimestamp)

    /**
     * Resuming only re-queues the item; the download restarts when the queue picks it up.
     */
    suspend fun resume(contentId: String) {
        offlineContentRepository.updateState(contentId, DownloadStatusEntity.DownloadState.Queued)
    }


    suspend fun renewItems() = offlineContentRepository.renewItems()
}
