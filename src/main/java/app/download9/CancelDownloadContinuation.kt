package app.download9

import app.downloads.OfflineContentRepository
import app.offline3.DownloadStatusEntity

/**
 * Use case that cancels a download **WITHOUT** deleting it.
 *
 * Marks the download as [DownloadStatusEntity.DownloadState.Canceled].
 */
class CancelDownloadContinuation(
    private val repository: DownloadContentsRepository,
    private val guid: String
) {
    /**
     * Only the stored state changes to Canceled; nothing is deleted here.
     */
    suspend operator fun invoke() {
        OfflineContentRepository.updateState(
            repository.offlineContentRepository,
            guid,
            DownloadStatusEntity.DownloadState.Canceled
        )
    }
}
