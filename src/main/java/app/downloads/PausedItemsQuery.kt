/*
 * Observes download-status rows in the Paused state through the repository's status DAO.
 */
package app.downloads

import app.offline3.DownloadStatusEntity

class PausedItemsQuery(
    private val repository: OfflineContentRepository
) {

    operator fun invoke() =
        repository.downloadStateDao.observeByState(state = DownloadStatusEntity.DownloadState.Paused)
}
