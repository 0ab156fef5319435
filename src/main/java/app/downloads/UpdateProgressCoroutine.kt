/*
 * Records download progress for contentId by rewriting its stored state with the new byte count
 * and percentage, keeping the other state fields from the old row. Returns null when no state row
 * exists, and Unit otherwise, even when the update was skipped.
 */
package app.downloads

import app.offline3.DownloadStatusEntity

class UpdateProgressCoroutine(
    private val repository: OfflineContentRepository,
    private val contentId: String,
    private val isQueued: Boolean,
    private val bytesDownloaded: Long,
    private val percent: Int
) {

    suspend operator fun invoke(): Unit? {
        val entity = repository.downloadStateDao.getByGuid(contentId)

        if (entity != null) {
            val oldState = entity.stateEntity

            // Progress that arrives after a pause or completion is ignored, so it cannot flip
            // those states back to downloading.
            if (oldState.stateEnum != DownloadStatusEntity.DownloadState.Paused && oldState.stateEnum != DownloadStatusEntity.DownloadState.Completed) {

                // The state becomes DownloadingInQueue when isQueued is true, else Downloading;
                // any earlier error type is carried over.
                val newStateEntity = DownloadStatusEntity.StateEntity(
                    stateEnum = if (isQueued) DownloadStatusEntity.DownloadState.DownloadingInQueue else DownloadStatusEntity.DownloadState.Downloading,
                    queuePosition = oldState.queuePosition,
                    audioLanguage = oldState.audioLanguage,
                    selectedBitrate = oldState.selectedBitrate,
                    audioLanguageList = oldState.audioLanguageList,
                    downloadedBytes = bytesDownloaded,
                    downloadedPercentage = percent,
                    errorType = oldState.errorType
                )

                repository.downloadStateDao.update(
                    DownloadStatusEntity(
                        id = entity.id,
                        stateEntity = newStateEntity,
                        contentId = entity.contentId
                    )
                )
            }
            return Unit
        }
        return null
    }
}
