/*
 * Observes download-status rows in the Canceled state through the repository's status DAO.
 */
package app.downloads

import app.offline3.DownloadStatusEntity

class CancelledItemsQuery(
    private val repository: OfflineContentRepository
) {

    operator fun invoke() =
        repository.downloadStateDao.observeByState(DownloadStatusEntity.DownloadState.Canceled)
}
