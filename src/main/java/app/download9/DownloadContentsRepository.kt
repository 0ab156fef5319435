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
     * Progress writes mark the download as downloading, or as downloading in the queue while
     * isQueued is true.
     */
    suspend fun updateProgress(contentId: String, bytesDownloaded: Long, percent: Int, isQueued: Boolean = false) =
        offlineContentRepository.updateProgress(contentId, bytesDownloaded, percent, isQueued)

    /**
     * Resuming only re-queues the item; the download restarts when the queue picks it up.
     */
    suspend fun resume(contentId: String) {
        offlineContentRepository.updateState(contentId, DownloadStatusEntity.DownloadState.Queued)
    }


    suspend fun renewItems() = offlineContentRepository.renewItems()

    /** Marks the download with this guid as in preparation, before its links are fetched. */
    suspend fun markPreparing(guid: String) = PreparationCoroutine(this, guid).invoke()

    /** Marks the download with this guid as completed, stamped with the completion time. */
    suspend fun completedContents(guid: String) = CompletedContentsCoroutine(this, guid)()

    /** Marks the download with this guid as failed with the given error type. */
    suspend fun markFailed(guid: String, error: DownloadStatusEntity.ErrorType) = ErrorCoroutine(this, guid, error)()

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

    suspend fun getDownloadByGuid(guid: String) = GetDownloadByGuidCoroutine(this, guid).invoke()

    suspend fun remoteAllDownloadsFailed() = RemoteAllDownloadsFailedCoroutine(this)()

    suspend fun pauseDownload(contentId: String) = PauseDownloadCoroutine(this, contentId).invoke()

    suspend fun renewDownload(guid: String) = RenewDownloadCoroutine(this, guid)()

    suspend fun remoteDownloadLegacyId(guid: String, legacyId: String) = RedownloadLegacyCoroutine(guid, this, legacyId)()

    suspend fun cancelDownload(guid: String) = CancelDownloadContinuation(this, guid)()

    suspend fun removeLegacy(legacyId: String) = RemoveLegacyCoroutine(this, legacyId)()
}
