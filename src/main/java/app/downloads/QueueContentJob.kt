/*
 * Adds a content row and puts it on the download queue. The status row is created at the next
 * queue position unless the item is already queued.
 */
package app.downloads

import app.offline3.DownloadStatusEntity
import app.offline3.OfflineContentEntity

class QueueContentJob(
    private val repository: OfflineContentRepository,
    private val content: OfflineContentEntity,
) {

    suspend operator fun invoke() {
        repository.offlineContentDao.insert(content)
        // If the row can't be found by GUID after inserting, it returns without writing any
        // status.
        val downloadId = repository.offlineContentDao.getIdByGuid(content.guid) ?: return
        // The position is read before the state check, so it is fetched even when it goes unused.
        val queuePosition = repository.downloadStateDao.getNextQueuePosition()
        val currentState = repository.downloadStateDao.getStatusByContentId(downloadId)?.let {
            it.downloadStatusEntity.stateEntity.stateEnum
        }
        // An item with no status row or any state other than Queued gets a new Queued row. An item
        // that is already queued keeps its existing position.
        if (currentState != DownloadStatusEntity.DownloadState.Queued) {
            // Progress fields start at 0 bytes and 0 percent, and the optional fields are null.
            val newState = DownloadStatusEntity(
                0L,
                DownloadStatusEntity.StateEntity(
                    DownloadStatusEntity.DownloadState.Queued,
                    queuePosition,
                    null,
                    null,
                    null,
                    0L,
                    0,
                    null
                ),
                downloadId
            )
            repository.downloadStateDao.insert(newState)
        }
    }
}
