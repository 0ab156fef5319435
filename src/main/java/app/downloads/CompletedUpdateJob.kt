/*
 * Marks one item as downloaded by stamping its creation time and then setting its status to
 * Completed.
 */
package app.downloads

import app.offline3.DownloadStatusEntity

class CompletedUpdateJob(
    private val repository: OfflineContentRepository,
    private val contentGuid: String,
    private val timestamp: Long,
) {

    suspend operator fun invoke() {
        repository.offlineContentDao.updateCreatedTimestamp(contentGuid, timestamp)
        // Goes through the companion helper, which writes the state with no state detail.
        OfflineContentRepository.updateState(repository, contentGuid, DownloadStatusEntity.DownloadState.Completed)
    }

}
