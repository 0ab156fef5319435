package app.download9

import android.content.Context
import app.downloads.OfflineContentRepository
import app.downloads.TelviNexDownloadedContentRepository
import app.download10.DownloadContent
import app.downloads.DownloadStateFlow
import app.offline3.DownloadStatusEntity
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

class DownloadContentsRepository (
    internal val telviNexOfflineDownloadedContentRepository: TelviNexDownloadedContentRepository,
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

    /** Downloaded contents of the offline and the legacy store, one list per change. */
    suspend fun downloadedContents() = DownloadedContentsCoroutine(this)()

    /**
     * State of the download with this guid; while it has none, the legacy download under legacyId
     * speaks for it.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeDownload(guid: String, legacyId: String): Flow<DownloadContent.DownloadState?> =
        DownloadStateFlow(telviNexOfflineDownloadedContentRepository.telviNexOfflineContentDao.observeByProductId(legacyId))
            .flatMapLatest { legacyState -> DownloadStateCoroutine(this, guid)(legacyState) }

    suspend fun remoteAllDownloadsFailed() = RemoteAllDownloadsFailedCoroutine(this)()

    suspend fun pauseDownload(contentId: String) = PauseDownloadCoroutine(this, contentId).invoke()

    suspend fun renewDownload(guid: String) = RenewDownloadCoroutine(this, guid)()

    suspend fun remoteDownloadLegacyId(guid: String, legacyId: String) = RedownloadLegacyCoroutine(guid, this, legacyId)()

    suspend fun cancelDownload(guid: String) = CancelDownloadContinuation(this, guid)()

    suspend fun removeLegacy(legacyId: String) = RemoveLegacyCoroutine(this, legacyId)()
}
