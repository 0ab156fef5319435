/*
 * Returns what the state DAO gives for downloads in the Renew state.
 */
package app.downloads

import app.offline3.DownloadStatusEntity

class RenewItemsCoroutine(
    private val repository: OfflineContentRepository
) {
    suspend operator fun invoke() = repository.downloadStateDao.observeByState(DownloadStatusEntity.DownloadState.Renew)
}
