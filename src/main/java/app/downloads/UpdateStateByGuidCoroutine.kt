/*
 * Writes the given state and optional error type for the download identified by guid, in one call
 * to the state DAO.
 */
package app.downloads

import app.offline3.DownloadStatusEntity
import app.offline3.DownloadStatusEntity.ErrorType

class UpdateStateByGuidCoroutine(private val repository: OfflineContentRepository, private val guid: String, private val state: DownloadStatusEntity.DownloadState, private val stateDetail: ErrorType?) {
    suspend operator fun invoke() {
        repository.downloadStateDao.updateStateByGuid(guid, state, stateDetail)
    }
}
