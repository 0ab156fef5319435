/*
 * Gives one place to reach the offline-content and download-status DAOs and the network checker.
 * Its methods each build a one-shot job or query object around the repository and run it at once.
 * The objects read the DAOs back through the public properties, so they share no state beyond the
 * database. The companion's updateState is the shared path for state writes, used both here and by
 * CompletedUpdateJob.
 */
package app.downloads

import app.connectivity.NetworkChecker
import app.offline.DownloadStatusDao
import app.offline.OfflineContentDao
import app.offline3.DownloadStatusEntity
import kotlinx.coroutines.coroutineScope

/**
 * The DAOs and checker are public because the job and query objects reach them directly.
 */
class OfflineContentRepository(
    val offlineContentDao: OfflineContentDao,
    val downloadStateDao: DownloadStatusDao,
    val storage: NetworkChecker
) {

    /** Bytes the downloads take, 0 while nothing is stored. */
    suspend fun totalDownloadSpaceUsage(): Long = TotalDownloadSpaceCoroutine(this)() ?: 0L

    /**
     * Passes the nullable metadata value through unchanged.
     */
    suspend fun updateMetadata(contentId: String, metadata: Long?) = UpdateMetadataCoroutine(this, contentId, metadata)()

    /**
     * The job's constructor takes isQueued before the byte count and percent, so the order differs
     * from this method's parameters.
     */
    suspend fun updateProgress(contentId: String, bytesDownloaded: Long, percent: Int, isQueued: Boolean) =
        UpdateProgressCoroutine(this, contentId, isQueued, bytesDownloaded, percent)()

    /**
     * Has two parameters, so this call resolves to the companion's three-parameter updateState
     * rather than recursing.
     */
    suspend fun updateState(guid: String, state: DownloadStatusEntity.DownloadState) = updateState(this, guid, state)

    suspend fun renewItems() = RenewItemsCoroutine(this)()

    /** Stores where playback of a downloaded item stopped, with the item's duration. */
    suspend fun updateWatchedProgress(contentId: String, watchedProgress: Long, duration: Long) =
        UpdateWatchedProgressCoroutine(this, contentId, watchedProgress, duration)()

    /**
     * Returns a fresh Flow on each call; nothing is cached here.
     */
    fun downloadedContentsQuery() = DownloadedContentsQuery(this)()

    fun getCancelledItems() = CancelledItemsQuery(this)()

    companion object {
        // Static form, so jobs holding only a repository can change state without an instance
        // method.
        suspend fun updateState(
            repository: OfflineContentRepository,
            guid: String,
            state: DownloadStatusEntity.DownloadState
        ) {
            // coroutineScope returns only after any child coroutines started inside the job
            // finish.
            coroutineScope {
                UpdateStateByGuidCoroutine(
                    repository = repository,
                    guid = guid,
                    state = state,
                    stateDetail = null
                )()
            }
        }
    }
}
