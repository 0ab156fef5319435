/*
 * Sets the download state for contentId to Renew with a null error detail through the state DAO.
 */
package app.downloads

import app.offline3.DownloadStatusEntity

class RenewCoroutine(
    private val repository: OfflineContentRepository,
    private val contentId: String
) {
    suspend operator fun invoke() {
        repository.downloadStateDao.updateStateByGuid(contentId, DownloadStatusEntity.DownloadState.Renew, null)
    }
}
